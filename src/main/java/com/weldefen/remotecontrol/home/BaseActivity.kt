package com.weldefen.remotecontrol.home

import androidx.appcompat.app.AppCompatActivity

/** Base of the screens that need no presenter. */
open class BaseActivity : AppCompatActivity()
