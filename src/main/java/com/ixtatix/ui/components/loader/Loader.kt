package com.ixtatix.ui.components.loader

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** Shows that the app is busy. */
class Loader(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
