/*
 * Each emission of the unread-message count rebuilds the whole tile list on the main thread. Every
 * tile is wrapped with its position's background and a click listener, and the IFTTT and demo-mode
 * checks are rerun on every emission.
 */
package app.dashboard

import app.communication.InAppCommunicationMessagesProvider
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.demo.model.ApplicationModeModel
import app.resources3.ElementsProvider
import base.app.mode.ApplicationModeProvider
import com.ixtatix.remotecontrol.models.TileType
import core.features.FeatureAvailability
import io.reactivex.Flowable

/**
 * The dashboard's tiles: those whose screens the app has, leaving demo mode while in it; the
 * settings tile counts the unread in-app messages.
 */
class DashboardPresenter(
    @JvmField val navigator: DashboardNavigator,
    @JvmField val applicationModeModel: ApplicationModeModel?,
    @JvmField val scheduler: SchedulersProvider,
    private val layout: DashboardLayoutProvider,
    private val applicationModeProvider: ApplicationModeProvider,
    private val featureAvailability: FeatureAvailability,
    private val messagesProvider: InAppCommunicationMessagesProvider
) : BasePresenter(), ElementsProvider<TileItem> {

    /**
     * takeIf nulls are dropped, so later positions close up: without IFTTT, counselling sits at 2
     * and settings at 3.
     */
    override fun elements(): Flowable<List<TileItem>> = messagesProvider.observeNumberOfMessages().map { messages ->
        listOfNotNull(
            TileType.REMOTE_CONTROL,
            TileType.HEARING_AID,
            TileType.IFTTT.takeIf { featureAvailability.isIftttAvailable() },
            TileType.COUNSELLING,
            TileType.SETTINGS,
            TileType.EXIT_DEMO.takeIf { applicationModeProvider.isInDemoMode }
        ).mapIndexed { position, type ->
            val tile = DashboardTile(type, if (type == TileType.SETTINGS) messages else 0)
            // Only settings shows the message count; for example, 3 unread messages give settings
            // a badge of 3 and every other tile 0. Every tile is marked usable.
            TileItem(layout.getBackground(position), true, DashboardTileClickListener(this, tile), tile)
        }
    }.observeOn(scheduler.mainThread())
}
