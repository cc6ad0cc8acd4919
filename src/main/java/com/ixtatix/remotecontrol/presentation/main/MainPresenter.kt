/*
 * Drives the main screen from reactive streams set up in bind and from the current app link state.
 * bind registers each subscription through addDisposable. A mode change, or the first unbonded
 * hearing aid followed by a reset, restarts the app, and the message count goes to the view. The
 * notification badge shows either a fixed demo label or a text derived from connection snapshots
 * by toBadgeState, and in live mode every connection triggers a reconfiguration of all hearing
 * aids. routeToAppLinkTarget reads the app link state once and then selects a tab, dismisses
 * dialogs, or does both.
 */
package com.ixtatix.remotecontrol.presentation.main

import base.app.applink.AppLinkState
import app.core.connection.ConnectionState
import app.communication.InAppCommunicationMessagesProvider
import base.app.mode.ApplicationModeProvider
import app.core.presenter.BasePresenter
import app.buildflags.ViewIds
import app.demo.model.DemoRepositoryConfig
import app.demo.model.HearingAidConnectionModel
import base.app.remote.domain.model.bonding.HearingAidsBondingModel
import app.norvero.sync.NorveRoConfigurationModel
import com.core.app.presentation.main.MainActivityNavigator
import base.app.remote.presentation.main.MainAppLinkHub
import base.app.remote.presentation.reset.HearingAidsResetModel
import app.core.schedulers.SchedulersProvider
import com.lehiso.remotelink.R
import com.ixtatix.domain.PairStatus
import com.ixtatix.ui.RemoteControlButton
import io.reactivex.Flowable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale

internal class MainPresenter(
    private val view: MainActivity,
    private val connectionModel: HearingAidConnectionModel,
    private val connectedNorveRoConfigurationModel: NorveRoConfigurationModel,
    private val applicationModeProvider: ApplicationModeProvider,
    @JvmField val mainActivityNavigator: MainActivityNavigator,
    @JvmField val applicationSettingsModel: DemoRepositoryConfig,
    private val norveRoBondingModel: HearingAidsBondingModel,
    private val norveRoResetModel: HearingAidsResetModel,
    private val mainAppLinkHub: MainAppLinkHub,
    private val inAppCommunicationMessagesProvider: InAppCommunicationMessagesProvider,
    private val schedulersProvider: SchedulersProvider
): BasePresenter() {
    /**
     * The demo and live branches exclude each other; if the provider reports neither mode, only
     * the first three subscriptions are made.
     */
    override fun bind() {
        addDisposable(
            applicationModeProvider.observeModeChanges()
                .observeOn(schedulersProvider.observe())
                .subscribeOn(schedulersProvider.observe())
                .subscribe {
                    // Any emission restarts the app; the emitted value is not inspected.
                    mainActivityNavigator.startAppAgain()
                }
        )

        // Reset the hearing aids once one of them is no longer bonded.
        val leftBonded = norveRoBondingModel.routerProvider.router.leftBondingStateChanges.map { it.isBonded }
        val rightBonded = norveRoBondingModel.routerProvider.router.rightBondingStateChanges.map { it.isBonded }
        // Only the first false from either side counts, because firstOrError ends the wait, so the
        // reset and the restart run at most once per bind. For example, left emitting true and
        // then right emitting false triggers one reset, and later bonding changes are ignored.
        // subscribeOn places the bonding subscription on the background scheduler, and observeOn
        // moves the restart to the observe scheduler.
        addDisposable(
            Flowable.merge(leftBonded, rightBonded)
                .filter { isBonded -> !isBonded }
                .firstOrError()
                .ignoreElement()
                .subscribeOn(norveRoBondingModel.schedulersProvider.background())
                .andThen(norveRoResetModel.resetNorveRo())
                .observeOn(schedulersProvider.observe())
                .doOnComplete { mainActivityNavigator.startAppAgain() }
                .subscribe()
        )

        // Every message count emission is passed to the view on the observe scheduler.
        addDisposable(
            inAppCommunicationMessagesProvider.observeNumberOfMessages()
                .observeOn(schedulersProvider.observe())
                .subscribe { numberOfMessages -> view.showInAppMessages(numberOfMessages) }
        )

        // Demo mode is checked first, so it wins if both flags are set.
        if (applicationModeProvider.isInDemoMode) {
            view.findViewById<RemoteControlButton>(ViewIds.mainNotificationBadge).apply {
                b.h.a.b.d.m.p.ViewHelpers.setVisible(this, true, 0, 2)
                // The label is upper-cased with the device's default locale.
                text = view.getString(R.string.badge_demomode).toUpperCase(Locale.getDefault())
            }
        }
        else if (applicationModeProvider.isInLiveMode) {
            // combineLatest emits nothing until all three streams have emitted once, then emits a
            // new snapshot on each change of any of them.
            addDisposable(
                Flowable.combineLatest(
                    connectionModel.bleServiceRepository.leftConnectionState(),
                    connectionModel.bleServiceRepository.rightConnectionState(),
                    connectionModel.pairingRepository.pairStatusChanges,
                    Function3<ConnectionState, ConnectionState, PairStatus, HearingAidConnectionModel.Snapshot> { left, right, pairStatus ->
                        HearingAidConnectionModel.Snapshot(left, right, pairStatus)
                    }
                )
                    .subscribeOn(connectionModel.schedulersProvider.background())
                    .observeOn(schedulersProvider.observe())
                    .map { snapshot -> snapshot.toBadgeState() }
                    .subscribe { badgeState ->
                        when (badgeState) {
                            // Every branch targets the same badge view; Hidden only hides it and
                            // leaves the last text in place.
                            BadgeState.Hidden -> view.findViewById<RemoteControlButton>(ViewIds.mainNotificationBadge).apply {
                                b.h.a.b.d.m.p.ViewHelpers.setVisible(this, false, 0, 2)
                            }
                            BadgeState.BothDisconnected -> view.findViewById<RemoteControlButton>(ViewIds.mainNotificationBadge).apply {
                                b.h.a.b.d.m.p.ViewHelpers.setVisible(this, true, 0, 2)
                                text = view.getString(R.string.alert_hearingaid_disconnected)
                            }
                            BadgeState.LeftDisconnected -> view.findViewById<RemoteControlButton>(ViewIds.mainNotificationBadge).apply {
                                b.h.a.b.d.m.p.ViewHelpers.setVisible(this, true, 0, 2)
                                text = view.getString(R.string.alert_hearingaid_leftdisconnected)
                            }
                            BadgeState.RightDisconnected -> view.findViewById<RemoteControlButton>(ViewIds.mainNotificationBadge).apply {
                                b.h.a.b.d.m.p.ViewHelpers.setVisible(this, true, 0, 2)
                                text = view.getString(R.string.alert_hearingaid_rightdisconnected)
                            }
                        }
                    }
            )

            // The connection stream here comes from the configuration model's own connection
            // model, not from the connectionModel constructor parameter.
            val hearingAidConnectionModel = connectedNorveRoConfigurationModel.hearingAidConnectionModel
            // Every true value reconfigures all hearing aids, and false values are skipped. A failed
            // reconfiguration ends only itself, so later connections reconfigure again. The empty
            // onError keeps a stream error from reaching the default handler.
            addDisposable(
                hearingAidConnectionModel.bleServiceRepository.isAnyHearingAidConnected()
                    .subscribeOn(hearingAidConnectionModel.schedulersProvider.background())
                    .filter { it }
                    .flatMapCompletable { connectedNorveRoConfigurationModel.configureAllNorveRo().onErrorComplete() }
                    .subscribeBy(
                        onError = { }
                    )
            )
        }
    }

    /**
     * The when is used as an expression, so it must cover every AppLinkState subtype, and a new
     * subtype will not compile until it is handled here. A null state does nothing.
     */
    override fun routeToAppLinkTarget(): Unit = with(mainAppLinkHub) {
        when (appLinkState.currentState()) {
            is AppLinkState.Paired -> {
                navigator.selectNavigationTab(MainNavigatorTabs.DASHBOARD)
                dialogController.dismissDialogs()
            }

            is AppLinkState.Dashboard -> {
                navigator.selectNavigationTab(MainNavigatorTabs.DASHBOARD)
                dialogController.dismissDialogs()
            }

            is AppLinkState.Reconnecting,
            is AppLinkState.Disconnected -> navigator.selectNavigationTab(MainNavigatorTabs.DASHBOARD)

            is AppLinkState.HearingAidControl -> {
                // Unlike the Paired and Dashboard cases, dialogs are dismissed here before the tab
                // switch.
                dialogController.dismissDialogs()
                navigator.selectNavigationTab(MainNavigatorTabs.HEARING_AID)
            }

            is AppLinkState.Timeout -> dialogController.dismissDialogs()
            is AppLinkState.Error -> dialogController.dismissDialogs()
            is AppLinkState.Idle -> navigator.selectNavigationTab(MainNavigatorTabs.DASHBOARD)
            null -> Unit
        }.run { /*no-op*/ }
    }

    /**
     * Possible badge contents; each disconnected state selects its own alert text in bind.
     */
    sealed class BadgeState {
        object Hidden: BadgeState()
        object BothDisconnected : BadgeState()
        object LeftDisconnected : BadgeState()
        object RightDisconnected : BadgeState()
    }

    //region Model mapping logic
    private fun HearingAidConnectionModel.Snapshot.toBadgeState(): BadgeState = when(pairStatus) {
        // With a single paired side, only that side's state matters. SINGLE_LEFT with the left
        // side in any state other than Connected gives LeftDisconnected, whatever the right side's
        // state, while a disconnected right side alone gives Hidden.
        PairStatus.SINGLE_LEFT,
        PairStatus.SINGLE_RIGHT -> {
            when {
                pairStatus == PairStatus.SINGLE_LEFT && leftConnectionState !is ConnectionState.Connected -> BadgeState.LeftDisconnected
                pairStatus == PairStatus.SINGLE_RIGHT && rightConnectionState !is ConnectionState.Connected -> BadgeState.RightDisconnected
                else -> BadgeState.Hidden
            }
        }
        else -> {
            // Every other pair status checks both sides, and any ConnectionState other than
            // Connected counts as disconnected.
            when {
                // The both-sides check must come first; otherwise a double disconnect would match
                // the left branch and show LeftDisconnected.
                leftConnectionState !is ConnectionState.Connected && rightConnectionState !is ConnectionState.Connected -> BadgeState.BothDisconnected
                leftConnectionState !is ConnectionState.Connected -> BadgeState.LeftDisconnected
                rightConnectionState !is ConnectionState.Connected -> BadgeState.RightDisconnected
                else -> BadgeState.Hidden
            }
        }
    }
    //endregion
}
