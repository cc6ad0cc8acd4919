package app.dialogs

import android.app.Dialog

/** Shows a screen's dialogs one at a time: a new one replaces the one on show. */
class DialogManager {
    var dialog: Dialog? = null
        private set

    fun show(dialog: Dialog) {
        this.dialog?.dismiss()
        this.dialog = dialog
        dialog.show()
    }

    fun showDialog(dialog: Dialog) = show(dialog)

    fun addDialog(dialog: Dialog) = show(dialog)

    fun dismissDialogs() {
        dialog?.dismiss()
        dialog = null
    }
}
