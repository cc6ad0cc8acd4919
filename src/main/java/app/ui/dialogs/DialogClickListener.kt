package app.ui.dialogs

import android.content.DialogInterface

/** A dialog button's listener that runs a Kotlin function. */
class DialogClickListener(private val listener: (DialogInterface, Int) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = listener(dialog, which)
}
