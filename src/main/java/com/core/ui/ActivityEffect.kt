package com.core.ui

/** A visual effect applied to an activity while it lasts. */
interface ActivityEffect
