package com.ixtatix.remotecontrol.presentation.ifttt

import app.core.entry.ReentrySource
import java.io.Serializable

/** Where the user comes back to the IFTTT loader from, and whether that step went through. */
data class IftttLoaderArguments(@JvmField val reentrySource: ReentrySource, @JvmField val reentryResult: Boolean) : Serializable
