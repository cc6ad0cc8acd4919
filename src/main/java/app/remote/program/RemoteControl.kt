package app.remote.program

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.core.presenter.BasePresenter
import app.core.programs.ProgramsState
import app.core.remote.domain.model.sync.DesynchronizationModel
import app.core.schedulers.SchedulersProvider
import app.demo.model.HearingAidConnectionModel
import app.ui.adapter.holder.BaseViewHolder
import b.h.a.b.d.m.p.ViewHelpers
import com.google.android.material.tabs.TabLayout
import com.ixtatix.analytics.tracking.UiActionTracker
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.events.UiActionEvent
import com.ixtatix.remotecontrol.domain.remoteControl.ProgramAdapterProgramType
import com.ixtatix.remotecontrol.presentation.remoteControl.adapter.OverlayTabsAdapter
import core.bluetooth.BluetoothStateRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

interface RemoteControlView {
    fun setCurrentAndAvailablePrograms(programs: ProgramsState)
    fun setProgramsDesynchronized(isDesynchronized: Boolean)
    fun enableProgramChange()
    fun disableProgramChange()
    fun showNoBluetooth()
    fun showRemoteControl()
}

/**
 * The remote control: the controls while Bluetooth is on, the hearing aids' programs, whether left
 * and right run different ones, and a program change only while all paired aids are connected.
 */
class RemoteControlPresenter(
    private val view: RemoteControlView,
    val programsModel: HearingAidConnectionModel,
    private val desynchronizationModel: DesynchronizationModel,
    private val bluetoothStateRepository: BluetoothStateRepository,
    val schedulersProvider: SchedulersProvider
) : BasePresenter() {
    /** Whether the user sees the screen; the screen reports it. */
    val userVisibility = UserVisibility()

    class UserVisibility {
        val subject: Subject<Boolean> = BehaviorSubject.createDefault(false)
    }

    override fun start() {
        addDisposable(bluetoothStateRepository.observe().observeOn(schedulersProvider.ui())
            .subscribe { on -> if (on) view.showRemoteControl() else view.showNoBluetooth() })
        addDisposable(programsModel.bleServiceRepository.programsState().observeOn(schedulersProvider.ui())
            .subscribe(view::setCurrentAndAvailablePrograms))
        addDisposable(desynchronizationModel.desynchronizedState().observeOn(schedulersProvider.ui())
            .subscribe(view::setProgramsDesynchronized))
        addDisposable(programsModel.bleServiceRepository.allConnected().observeOn(schedulersProvider.ui())
            .subscribe { connected -> if (connected) view.enableProgramChange() else view.disableProgramChange() })
    }

    fun onProgramChanged() = UiActionTracker.logUiAction(UiActionEvent.TriggerSource.PROGRAM_CHANGE, ScreenIdentifier.REMOTE_CONTROL)
}

interface ProgramViewFactory {
    fun createProgramView(rootView: ViewGroup, type: ProgramAdapterProgramType): BaseViewHolder
}

/** The tabs over an overlay program's pages: its own sound and the surroundings. */
class ProgramTabLayoutPresenter : BasePresenter(), OverlayTabsAdapter.OnPagesSelectedListener {
    lateinit var tabLayout: TabLayout

    /** The pager the tabs switch, or none: no tabs. */
    fun showPages(pager: ViewPager?) {
        tabLayout.setupWithViewPager(pager)
        ViewHelpers.setVisible(tabLayout, pager != null, 0, 2)
    }

    override fun onPagesSelected(selectedPageTitles: List<Int>) = selectedPageTitles.forEachIndexed { index, title ->
        tabLayout.getTabAt(index)?.setText(title)
    }
}

/**
 * Shows the view of the running program's type in the container: waiting for the hearing aids
 * until a program is known; for a streamed, remote-microphone or tinnitus program, a page for it and
 * one for the surroundings.
 */
class RemoteControlAdapter(
    private val container: FrameLayout,
    private val factory: ProgramViewFactory,
    private val tabs: ProgramTabLayoutPresenter
) {
    var currentProgramId = -1
    var currentProgramType: ProgramAdapterProgramType? = null
    private val holders = mutableListOf<BaseViewHolder>()

    init {
        showProgramType(ProgramAdapterProgramType.WAITING_FOR_CONNECTION)
    }

    fun showProgramType(type: ProgramAdapterProgramType) {
        release()
        container.removeAllViews()
        val holder = factory.createProgramView(container, type)
        holders += holder
        val pages = OVERLAY_PAGES[type]
        if (pages == null) {
            container.addView(holder.view)
            tabs.showPages(null)
        } else {
            val surroundings = factory.createProgramView(container, ProgramAdapterProgramType.GENERAL)
            holders += surroundings
            val adapter = OverlayTabsAdapter(holder, surroundings, tabs)
            adapter.pages = pages
            val pager = ViewPager(container.context)
            pager.adapter = adapter
            container.addView(pager)
            tabs.showPages(pager)
            adapter.listener.onPagesSelected(pages.map { it.title })
        }
    }

    fun release() {
        holders.forEach { it.release() }
        holders.clear()
    }

    private companion object {
        val OVERLAY_PAGES = mapOf(
            ProgramAdapterProgramType.TV to OverlayTabsAdapter.TV_STREAMING_PAGES,
            ProgramAdapterProgramType.REMOTE_MIC to OverlayTabsAdapter.REMOTE_MIC_PAGES,
            ProgramAdapterProgramType.LORRANOR to OverlayTabsAdapter.LORRANOR_PAGES
        )
    }
}
