package com.ixtatix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The main screen's pager. */
class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
