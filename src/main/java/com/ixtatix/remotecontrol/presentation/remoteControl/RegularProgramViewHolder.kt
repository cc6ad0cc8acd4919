/*
 * Holds one regular program's row. The view fields stay null until they are assigned, and the
 * three presenters given at construction drive them. The holder is the equalizer button's view: it
 * shows or hides that button and sets its activated state. The booster switch's changes go to the
 * booster presenter through a stored listener, and release tears all of this down.
 */
package com.ixtatix.remotecontrol.presentation.remoteControl

import android.view.View
import app.core.remote.presentation.control.volume.ProgramVolumeControl
import app.core.streaming.panel.equalizer.EqualizerButtonPresenter
import app.core.streaming.panel.equalizer.EqualizerButtonView
import app.dialogs.DialogManager
import app.ui.adapter.holder.BaseViewHolder
import b.h.a.b.d.m.p.ViewHelpers
import com.ixtatix.ui.components.list.ListItemSwitchSingleLine

/**
 * A regular program: its volume control, the sound booster row and the equalizer button, whose
 * presenter is [equalizerPresenter].
 */
class RegularProgramViewHolder(
    @JvmField val controlViewPresenter: ProgramVolumeControl,
    @JvmField val equalizerPresenter: EqualizerButtonPresenter,
    @JvmField val soundBoosterPresenter: SoundBoosterPresenter,
    val dialogShower: DialogManager
) : BaseViewHolder, EqualizerButtonView {
    @JvmField
    var mainView: View? = null
    @JvmField
    var controlView: ProgramVolumeControlView? = null
    @JvmField
    var boosterSwitchItem: ListItemSwitchSingleLine? = null
    @JvmField
    var equalizerButton: View? = null
    /**
     * A bound reference: each checked change calls setBoosterOn on the booster presenter given at
     * construction.
     */
    @JvmField
    val boosterCheckedChangeListener: (Boolean) -> Unit = soundBoosterPresenter::setBoosterOn

    /**
     * Throws if mainView has not been assigned yet.
     */
    override val view get() = mainView!!

    override fun showEqualizerButton(isEqEnabled: Boolean) {
        // Needs equalizerButton assigned first; its activated state then mirrors whether the
        // equalizer is on.
        ViewHelpers.setVisible(equalizerButton!!, true, 0, 2)
        equalizerButton!!.isActivated = isEqEnabled
    }

    override fun hideEqualizerButton() = ViewHelpers.setVisible(equalizerButton!!, false, 0, 2)

    /**
     * A null controlView is skipped, both presenters' subscriptions are disposed, and any dialogs
     * the manager shows are dismissed.
     */
    override fun release() {
        controlView?.release()
        equalizerPresenter.dispose()
        soundBoosterPresenter.dispose()
        dialogShower.dismissDialogs()
    }
}
