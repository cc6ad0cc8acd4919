package app.ui.dialogs

import android.content.DialogInterface

/** A dialog button that runs a function. */
class DialogClickListener(private val onClick: (DialogInterface, Int) -> Unit) : DialogInterface.OnClickListener {
    constructor(onClick: () -> Unit) : this({ _, _ -> onClick() })

    override fun onClick(dialog: DialogInterface, which: Int) = onClick.invoke(dialog, which)
}
