/*
 * Builds a vertical layout in code: an input above a fixed invalid-email error line. isInvalid
 * shows or hides the error, and any edit clears it.
 */
package com.ixtatix.ui.components.editText

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.lehiso.remotelink.R

/** A text field with its error text, shown while the field is marked invalid (until it is edited). */
class EditTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Every text change, including one set from code, resets isInvalid to false and hides the
     * error.
     */
    private val input = EditText(context).apply { doAfterTextChanged { isInvalid = false } }
    private val error = TextView(context).apply {
        setText(R.string.edittext_invalid_email)
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        addView(input)
        addView(error)
    }

    val text: String
        get() = input.text.toString()

    var isInvalid = false
        set(value) {
            field = value
            error.visibility = if (value) View.VISIBLE else View.GONE
        }
}
