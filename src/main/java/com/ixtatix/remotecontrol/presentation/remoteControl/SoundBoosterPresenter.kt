/*
 * Binds the booster switch row to the hearing aids' state and writes the user's changes back to
 * both sides. attachView must run before setBoosterOn, because it sets the item that the error
 * path resets. The row is shown only while the current program offers the booster. Its switch
 * follows the booster value read for both sides.
 */
package com.ixtatix.remotecontrol.presentation.remoteControl

import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.remote.program.ProgramMenuItem
import b.h.a.b.d.m.p.ViewHelpers
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.Side
import com.ixtatix.ui.components.list.ListItemSwitchSingleLine
import com.lehiso.remotelink.R
import io.reactivex.Flowable

/** The sound booster row: shown for a program that offers the booster, with its state; its icon tells what the booster does. */
class SoundBoosterPresenter(private val bleServiceRepository: BleServiceRepository, private val schedulersProvider: SchedulersProvider) : BasePresenter() {
    private lateinit var item: ListItemSwitchSingleLine

    fun attachView(holder: RegularProgramViewHolder) {
        // Throws if the holder's switch row has not been assigned.
        item = holder.boosterSwitchItem!!
        val context = item.context
        val booster = ProgramMenuItem.BoosterMenuItem.INSTANCE
        item.setTitle(context.getString(booster.titleRes))
        item.icon.setImageResource(R.drawable.ic_info)
        // The info icon gets an action built from the context, the same title as the row, the
        // holder and the booster item.
        item.icon.setOnClickListener(BoosterInfoDialogAction(context, context.getString(booster.titleRes), holder, booster))
        // Combining the streams updates the row when either the program or the booster value
        // changes. distinctUntilChanged drops repeats, so (true, false) arriving twice updates the
        // row once. The UI scheduler is needed because views are touched.
        addDisposable(Flowable.combineLatest(
            bleServiceRepository.programsState().map { it.currentProgram.soundBoosterEnabled },
            bleServiceRepository.ofSide(Side.BOTH) { it.soundBooster },
            { offered, on -> offered to on }
        ).distinctUntilChanged().observeOn(schedulersProvider.ui()).subscribe { (offered, on) ->
            ViewHelpers.setVisible(item, offered, 0, 2)
            item.setSwitchIsChecked(on)
        })
    }

    /** A write the aids refuse puts the switch back to the aids' state. */
    fun setBoosterOn(on: Boolean) = addDisposable(
        bleServiceRepository.write(Side.BOTH) { it.write(it.soundBooster, on) }
            .onErrorResumeNext { bleServiceRepository.ofSide(Side.BOTH) { it.soundBooster }.firstElement().doOnSuccess(item::setSwitchIsChecked).ignoreElement() }
            .subscribe()
    )
}
