package com.ixtatix.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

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
}
