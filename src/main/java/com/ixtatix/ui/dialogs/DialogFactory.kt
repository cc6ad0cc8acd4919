package com.ixtatix.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.ui.dialogs.DialogClickListener
import com.lehiso.remotelink.R

/** Builds the app's dialogs. */
object DialogFactory {

    /** A message with one button, which runs [onOk]. */
    fun createDialog(context: Context, message: String, buttonText: String, onOk: () -> Unit): Dialog =
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(buttonText) { _, _ -> onOk() }
            .create()

    fun create(context: Context, messageString: String, buttonLabel: String, buttonAction: () -> Unit): Dialog =
        createDialog(context, messageString, buttonLabel, buttonAction)

    /** A titled message with one button, which runs [onOk]. */
    fun createDialog(context: Context, title: String, message: String, buttonText: String, onOk: () -> Unit): Dialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { _, _ -> onOk() }
            .create()

    /** A message with one button; it can only be left through the button. */
    fun showSimpleDialog(context: Context, message: String, buttonText: String, listener: DialogInterface.OnClickListener): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(buttonText, listener)
            .setCancelable(false)
            .create()

    /** The no-internet message with an OK button. */
    fun createDialog(context: Context): Dialog =
        createDialog(context, context.getString(R.string.ifttt_settings_error_nointernet_message), context.getString(R.string.text_okay)) {}

    /** A message with an action button and a negative button. */
    fun createDialog(
        context: Context,
        description: String,
        actionButton: String,
        actionListener: () -> Unit,
        negativeButton: String,
        negativeListener: () -> Unit
    ): Dialog = AlertDialog.Builder(context)
        .setMessage(description)
        .setPositiveButton(actionButton) { _, _ -> actionListener() }
        .setNegativeButton(negativeButton) { _, _ -> negativeListener() }
        .create()

    /** The no-internet message; its button tries again. */
    fun createNoNetworkDialog(context: Context, retry: () -> Unit): AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.ifttt_settings_error_nointernet_message)
        .setPositiveButton(R.string.text_retry) { _, _ -> retry() }
        .create()

    /** The something-went-wrong message; its OK button runs [action]. */
    fun createErrorDialog(context: Context, action: () -> Unit): AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.alert_error_message)
        .setPositiveButton(R.string.text_okay) { _, _ -> action() }
        .setCancelable(false)
        .create()

    /** A message with one button, which only closes it; by default the generic error. */
    fun create(
        context: Context,
        message: String = context.getString(R.string.signup_createaccount_somethingwentwrong),
        okText: String = context.getString(R.string.text_okay),
        cancelable: Boolean = false
    ): Dialog = AlertDialog.Builder(context).setMessage(message).setPositiveButton(okText, null).setCancelable(cancelable).create()

    /** A title, a message and one button, which runs [onOk]. */
    fun createDialog(context: Context, title: String, message: String, okText: String, onOk: (DialogInterface, Int) -> Unit): Dialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(okText, onOk).create()

    /** A message with one button, which runs [listener]. */
    fun createMessageDialog(context: Context, message: String, confirmButtonText: String, listener: () -> Unit): Dialog =
        createDialog(context, message, confirmButtonText, listener)

    /** The Java form of a message dialog; mask bit 16: cancelable as by default. */
    @JvmStatic
    @JvmName("createMessageDialog\$default")
    fun createMessageDialogWithDefaults(
        factory: DialogFactory, context: Context, message: String, okText: String,
        listener: ((DialogInterface, Int) -> Unit)?, cancelable: Boolean, mask: Int
    ): Dialog = AlertDialog.Builder(context).setMessage(message).setPositiveButton(okText, listener?.let(::DialogClickListener))
        .setCancelable(mask and 16 != 0 || cancelable).create()

    /** The Java form of a dialog with a title, OK and skip; mask bit 128: cancelable as by default. */
    @JvmStatic
    @JvmName("createChoiceDialog\$default")
    fun createChoiceDialogWithDefaults(
        factory: DialogFactory, context: Context, title: String, message: String, okText: String,
        onOk: ((DialogInterface, Int) -> Unit)?, skipText: String, onSkip: ((DialogInterface, Int) -> Unit)?,
        cancelable: Boolean, mask: Int
    ): Dialog = AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(okText, onOk?.let(::DialogClickListener))
        .setNegativeButton(skipText, onSkip?.let(::DialogClickListener)).setCancelable(mask and 128 != 0 || cancelable).create()

    /** A message with an action button and a cancel button, which runs [onCancel]; it can only be left through them. */
    fun createConfirmDialog(
        context: Context, message: String, actionText: String, onAction: (DialogInterface, Int) -> Unit,
        onCancel: (DialogInterface, Int) -> Unit = { _, _ -> }
    ): Dialog = AlertDialog.Builder(context).setMessage(message).setPositiveButton(actionText, onAction)
        .setNegativeButton(R.string.text_cancel, onCancel).setCancelable(false).create()

    /** The Java form of a message dialog with one button; mask bit 16: cancelable as by default. */
    @JvmStatic
    fun createAlertDialogWithDefaults(
        factory: DialogFactory, context: Context, message: String, buttonText: String, listener: () -> Unit, cancelable: Boolean, mask: Int
    ): Dialog = createDialog(context, message, buttonText, listener).apply { setCancelable(mask and 16 != 0 || cancelable) }

    fun createWithOneButton(context: Context, message: String, buttonText: String, listener: () -> Unit): Dialog =
        createDialog(context, message, buttonText, listener)

    fun createWithTitleAndOneButton(context: Context, header: String, body: String, neutralButtonString: String, listener: () -> Unit): Dialog =
        createDialog(context, header, body, neutralButtonString) { _, _ -> listener() }

    /** Shows the generic error; its button runs [listener]. */
    fun showErrorDialog(context: Context, listener: DialogInterface.OnClickListener) = AlertDialog.Builder(context)
        .setMessage(R.string.signup_createaccount_somethingwentwrong).setPositiveButton(R.string.text_okay, listener).setCancelable(false).show()
}
