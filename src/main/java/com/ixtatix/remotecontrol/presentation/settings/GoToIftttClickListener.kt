/*
 * Dialog button callback that, when pressed, hands the presenter's nav controller and the
 * settings-to-IFTTT-intro action id to HearingAidUtils.navigate.
 */
package com.ixtatix.remotecontrol.presentation.settings

import android.content.DialogInterface
import com.lehiso.remotelink.R
import app.util.HearingAidUtils

class GoToIftttClickListener(private val fragment: SettingsFragment) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        HearingAidUtils.navigate(fragment.presenter.navigator.navController, R.id.action_settingsFragment_to_iftttIntroFragment)
    }
}
