package com.ixtatix.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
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

    fun createMessageDialog(context: Context, message: String, confirmButtonText: String, listener: () -> Unit) =
        createDialog(context, message, confirmButtonText, listener)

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
}
