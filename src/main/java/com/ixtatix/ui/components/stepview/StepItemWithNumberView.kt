package com.ixtatix.ui.components.stepview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One numbered step of an instruction; the number leads its text. */
class StepItemWithNumberView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
