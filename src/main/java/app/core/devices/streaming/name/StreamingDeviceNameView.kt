/*
 * A view contract for setting, showing and hiding a streaming device's name, plus an error dialog.
 */
package app.core.devices.streaming.name

import android.content.DialogInterface

interface StreamingDeviceNameView {
    fun setName(value: CharSequence)
    fun showName()
    fun hideName()
    fun showNameError(onOkButtonClicked: (DialogInterface, Int) -> Unit)
}
