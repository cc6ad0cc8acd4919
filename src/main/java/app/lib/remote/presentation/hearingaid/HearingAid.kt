/*
 * Drives the hearing-aid screen by subscribing, in the presenter's start, to the pair status, the
 * pair's name and, per side, the connection state, battery level and Bluetooth state. Each result
 * is pushed to the HearingAidView after observeOn on the UI scheduler, and every subscription is
 * handed to addDisposable. The navigator opens a side's details screen through the fragment's
 * NavController. The consumer passes any details it receives straight to the presenter's view.
 */
package app.lib.remote.presentation.hearingaid

import app.battery.BatteryLevelState
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.core.connection.ConnectionState
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.demo.model.HearingAidConnectionModel
import app.hearingaid.navigation.HearingAidDetailsDirections
import app.lib.device.data.hearingaid.details.HearingAidDetails
import app.ui.lib.components.battery.BatteryViewEntity
import b.h.a.b.d.m.p.ViewHelpers
import com.ixtatix.domain.PairStatus
import com.ixtatix.domain.Side
import com.ixtatix.remotecontrol.presentation.hearingAid.HearingAidDetailsArguments
import core.bluetooth.BluetoothStateRepository
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

/**
 * The presenter calls these from the UI scheduler, except showHearingAidDetails, which the
 * consumer calls on whatever thread it runs on.
 */
interface HearingAidView {
    fun showDeviceState(viewEntity: BatteryViewEntity)
    fun showHearingAidDetails(hearingAidDetails: HearingAidDetails)
    fun showPairName(hearingAidPairName: String)
    fun showSide(side: Side)
    /**
     * Called instead of showSide when the pair status is BINAURAL.
     */
    fun setupBatteryForPair()
}

/** The hearing-aid screen the layout is set up for. */
class HearingAidLayoutConfiguration(@JvmField val fragment: Fragment)

class HearingAidNavigator(@JvmField val fragment: Fragment) {
    /**
     * Looked up once at construction, so the fragment must already sit inside a navigation host;
     * otherwise the lookup throws.
     */
    @JvmField
    val navController = NavHostFragment.findNavController(fragment)

    /**
     * The side becomes the details screen's argument.
     */
    fun openHearingAidDetails(side: Side) = ViewHelpers.navigate(navController, HearingAidDetailsDirections(HearingAidDetailsArguments(side)))
}

/** The hearing-aid screen: the pair's name, a row and a battery per paired side. */
class HearingAidPresenter(
    val view: HearingAidView,
    @JvmField val navigator: HearingAidNavigator,
    @JvmField val detailsModel: HearingAidConnectionModel,
    private val bluetoothStateRepository: BluetoothStateRepository,
    @JvmField val schedulers: SchedulersProvider
) : BasePresenter() {
    override fun start() {
        val repository = detailsModel.bleServiceRepository
        // NONE is filtered out, so the view keeps its last layout when the pair goes away.
        addDisposable(detailsModel.pairStatusChanges().filter { it != PairStatus.NONE }.observeOn(schedulers.ui()).subscribe {
            // A single-sided pair picks its side from hasLeft; a right-only pair, for example,
            // gets showSide(Side.RIGHT).
            if (it == PairStatus.BINAURAL) view.setupBatteryForPair() else view.showSide(if (it.hasLeft) Side.LEFT else Side.RIGHT)
        })
        // Side.BOTH gives the pair's name, wrapped in a one-item Observable for each aid the
        // repository yields.
        addDisposable(repository.ofSide(Side.BOTH) { io.reactivex.Observable.just(it.name) }.observeOn(schedulers.ui()).subscribe(view::showPairName))
        for (side in listOf(Side.LEFT, Side.RIGHT)) {
            // combineLatest emits only after all three sources have emitted once, so a side with
            // no battery reading yet shows nothing; after that, any change re-emits.
            addDisposable(Flowable.combineLatest(
                if (side == Side.LEFT) detailsModel.leftConnectionState() else detailsModel.rightConnectionState(),
                repository.ofSide(side) { it.batteryLevel },
                bluetoothStateRepository.observe(),
                { connection, level, bluetoothOn ->
                    val connected = connection == ConnectionState.Connected
                    // The low flag comes from BatteryLevelState for this side and level;
                    // bluetoothOn fills two of the arguments.
                    BatteryViewEntity(level, side, BatteryLevelState(side, level).isLow, connected, bluetoothOn, true, true, bluetoothOn)
                }
            ).observeOn(schedulers.ui()).subscribe(view::showDeviceState))
        }
    }
}

class HearingAidDetailsConsumer(private val presenter: HearingAidPresenter) : Consumer<HearingAidDetails> {
    override fun accept(details: HearingAidDetails) = presenter.view.showHearingAidDetails(details)
}
