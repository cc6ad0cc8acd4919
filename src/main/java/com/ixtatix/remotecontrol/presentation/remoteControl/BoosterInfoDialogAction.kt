/*
 * Click handler that, when invoked, builds an OK-only info dialog for a booster program item and
 * shows it through the view holder's dialog shower.
 */
package com.ixtatix.remotecontrol.presentation.remoteControl

import android.content.Context
import android.view.View

import app.remote.program.ProgramMenuItem

import com.lehiso.remotelink.R
import com.ixtatix.ui.dialogs.DialogFactory

class BoosterInfoDialogAction(
    private val context: Context,
    private val title: String,
    private val holder: RegularProgramViewHolder,
    private val boosterType: ProgramMenuItem
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The booster's alert text is a format string whose placeholder receives the app's full
        // name.
        val message = String.format(context.getString(boosterType.alertRes), context.getString(R.string.app_full_name))
        val dialog = DialogFactory.createDialog(context, title, message, context.getString(R.string.text_okay), {})
        holder.dialogShower.show(dialog)
    }
}
