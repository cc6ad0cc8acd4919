package com.ixtatix.remotecontrol.presentation.splashScreen

import android.content.DialogInterface

/** Confirming a splash dialog goes on into the app. */
class SplashDialogListener(private val activity: SplashActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.presenter.proceedToApp()
    }
}
