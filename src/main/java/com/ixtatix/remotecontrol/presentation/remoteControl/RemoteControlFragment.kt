/*
 * Runs the remote control screen and acts as the view its presenter drives. Once the view exists,
 * it binds the program picker, tab layout and volume container, then builds the adapter that swaps
 * program content in the volume container. When the user picks a program, it writes that program
 * on a background scheduler and handles the result on the main thread; the presenter owns that
 * subscription. Each program state update refreshes the picker but switches content only when the
 * program id or its derived type changes. The tab presenter runs between onStart and onStop, and
 * screen logging depends on the user-visible hint.
 */
package com.ixtatix.remotecontrol.presentation.remoteControl

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.resources3.BaseFragment
import app.core.programs.ProgramsState
import app.core.remote.ui.control.ProgramChangeCallback
import app.core.remote.ui.control.ProgramChangeResultCallback
import app.remote.program.ProgramTabLayoutPresenter
import app.remote.program.ProgramViewFactory
import app.remote.program.RemoteControlAdapter
import app.remote.program.RemoteControlPresenter
import app.remote.program.RemoteControlView
import b.h.a.b.d.m.p.ViewHelpers
import com.google.android.material.tabs.TabLayout
import com.lehiso.remotelink.R
import com.ixtatix.domain.ProgramType
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.remotecontrol.domain.remoteControl.ProgramAdapterProgramType
import com.ixtatix.remotecontrol.presentation.common.noBluetooth.NoBluetoothView
import com.ixtatix.remotecontrol.presentation.remoteControl.programChange.ProgramChangeView
import com.weldefen.blegenericmodule.ble.characteristics.programInfo.ProgramInfoCharacteristic.ProgramCategory

class RemoteControlFragment : BaseFragment(), RemoteControlView {

    /**
     * These three must be assigned before onViewCreated, which reads them; reading an unset
     * lateinit throws.
     */
    override lateinit var presenter: RemoteControlPresenter
    lateinit var programTabLayoutPresenter: ProgramTabLayoutPresenter
    lateinit var programViewFactory: ProgramViewFactory

    lateinit var remoteControlAdapter: RemoteControlAdapter
    lateinit var programChangeView: ProgramChangeView
    lateinit var programTabLayout: TabLayout
    lateinit var programVolumeContainer: FrameLayout

    override val layoutResId: Int get() = R.layout.fragment_remote_control

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts hidden, so the logScreenView call in onViewCreated logs nothing until
        // setUserVisibleHint(true) arrives.
        userVisibleHint = false
    }

    override fun onViewCreated() {
        logScreenView()

        // If view is null, the lateinit views stay unset and the next statements throw.
        view?.run {
            programChangeView = findViewById(R.id.programChangeView)
            programTabLayout = findViewById(R.id.programTabLayout)
            programVolumeContainer = findViewById(R.id.programVolumeContainer)
        }

        // The tab layout goes to the presenter before the adapter, which receives that presenter,
        // is built.
        programTabLayoutPresenter.tabLayout = programTabLayout
        remoteControlAdapter = RemoteControlAdapter(
            programVolumeContainer,
            programViewFactory,
            programTabLayoutPresenter
        )
        // The program id comes from the picker's adapter callback; the disposable goes to the
        // presenter so the write is tracked with its other subscriptions.
        programChangeView.onActiveProgramChangedByUser = { programId ->
            val programsModel = presenter.programsModel
            val setCurrentProgram = programsModel.bleServiceRepository.setCurrentProgram(programId)
                .subscribeOn(programsModel.schedulersProvider.background())
            val disposable = setCurrentProgram
                .observeOn(presenter.schedulersProvider.mainThread())
                .doOnComplete(ProgramChangeCallback(presenter))
                .onErrorComplete(ProgramChangeResultCallback.INSTANCE)
                .subscribe()
            presenter.addDisposable(disposable)
        }
        // On this screen the no-Bluetooth view never offers a turn-on button.
        requireView().findViewById<NoBluetoothView>(R.id.noBluetoothView).apply {
            setTurnOnBluetoothButtonVisible(false)
        }
    }

    /**
     * Logs only while visible to the user.
     */
    fun logScreenView() {
        if (userVisibleHint) {
            val activity = requireActivity()
            val screen = ScreenIdentifier.REMOTE_CONTROL
            // The event takes the previous screen from ScreenTracker, so logging must happen
            // before currentScreen is overwritten below.
            DataLoggingLoggerWrapper.getInstance().log(activity, ScreenLogEvent(screen, ScreenTracker.currentScreen))
            ScreenTracker.currentScreen = screen
        }
    }

    override fun setCurrentAndAvailablePrograms(programs: ProgramsState) {
        programChangeView.setPrograms(programs.availablePrograms)
        programChangeView.setActiveProgram(programs.currentProgram)

        val program = programs.currentProgram
        // Maps the program to the adapter's program type by what the program is for
        val type = when {
            program.programType == ProgramType.HEARING_AID_LORRANOR_PROGRAM -> ProgramAdapterProgramType.LORRANOR
            program.category == ProgramCategory.GENERIC_STREAMER -> ProgramAdapterProgramType.REMOTE_MIC
            program.category == ProgramCategory.TELEVISION_STREAMER -> ProgramAdapterProgramType.TV
            else -> ProgramAdapterProgramType.GENERAL
        }
        val programId = program.id
        // A repeated state with the same id and type does not re-show content; a new id or type
        // updates both fields and shows the type.
        if (programId != remoteControlAdapter.currentProgramId || type != remoteControlAdapter.currentProgramType) {
            remoteControlAdapter.currentProgramId = programId
            remoteControlAdapter.currentProgramType = type
            remoteControlAdapter.showProgramType(type)
        }
    }

    override fun setProgramsDesynchronized(isDesynchronized: Boolean) {
        programChangeView.setProgramsDesynchronized(isDesynchronized)
    }

    override fun enableProgramChange() {
        // The whole item range is rebound so each item picks up the new enabled flag, and the
        // loader and name label follow.
        val adapter = programChangeView.adapter
        adapter.isEnabled = true
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        programChangeView.updateLoader()
        programChangeView.programChangeProgramNameView.isEnabled = true
    }

    override fun disableProgramChange() {
        // This mirrors enableProgramChange, with every item, the loader and the name label set to
        // disabled.
        val adapter = programChangeView.adapter
        adapter.isEnabled = false
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        programChangeView.updateLoader()
        programChangeView.programChangeProgramNameView.isEnabled = false
    }

    override fun onDestroyView() {
        // The adapter is released while the view still exists, before the base class tears it
        // down.
        remoteControlAdapter.release()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        programTabLayoutPresenter.start()
    }

    override fun onStop() {
        // Stops the tab presenter's subscriptions while stopped; onStart calls start() again.
        programTabLayoutPresenter.disposables.clear()
        super.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The presenter gets the new visibility before the screen view is logged.
        presenter.userVisibility.subject.onNext(isVisibleToUser)
        logScreenView()
    }

    /**
     * Shows the no-Bluetooth view and hides the controls; showRemoteControl does the reverse.
     */
    override fun showNoBluetooth() {
        requireView().findViewById<NoBluetoothView>(R.id.noBluetoothView).also {
            ViewHelpers.setVisible(it, true, 0, 2)
        }
        requireView().findViewById<View>(R.id.remoteControlContainer).also {
            ViewHelpers.setVisible(it, false, 0, 2)
        }
    }

    override fun showRemoteControl() {
        requireView().findViewById<NoBluetoothView>(R.id.noBluetoothView).also {
            ViewHelpers.setVisible(it, false, 0, 2)
        }
        requireView().findViewById<View>(R.id.remoteControlContainer).also {
            ViewHelpers.setVisible(it, true, 0, 2)
        }
    }
}
