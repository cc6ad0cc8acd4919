package com.ixtatix.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** The app's button. */
class RemoteControlButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs)
