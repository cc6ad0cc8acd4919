package com.core.app.presentation.main

import com.core.ui.ActivityEffect
import com.ixtatix.remotecontrol.presentation.main.MainActivity

/** The main screen dimmed to the given alpha while the effect lasts. */
class MainActivityEffect(private val activity: MainActivity, private val alpha: Float) : ActivityEffect {
    init {
        activity.window.decorView.alpha = alpha
    }
}
