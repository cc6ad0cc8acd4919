package com.ixtatix.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The app's scroll view. */
class RemoteControlScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs)
