/*
 * Provides a horizontal, snap-scrolling program picker with a name label and a loader, and
 * subclasses supply the item width. The adapter holds the program items, the active and previous
 * program ids and a blinking flag, and the methods here update that state and then rebind only the
 * affected rows. When scrolling goes idle, a delayed runnable recenters the list on the active
 * program. Any new scroll, program update, active program change or detach cancels that pending
 * runnable.
 */
package com.ixtatix.remotecontrol.presentation.remoteControl.programChange

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.demo.setup.ConnectionModel
import b.a.a.b.a.programchange.ProgramChangeAdapter
import b.a.a.b.a.programchange.ProgramItemViewModel
import b.a.a.b.a.programchange.ProgramsLayoutListener
import b.h.a.b.d.m.p.ViewHelpers
import com.lehiso.remotelink.R
import com.ixtatix.common.extensions.bind
import com.ixtatix.remotecontrol.utility.recyclerview.CenterLayoutManager
import com.ixtatix.ui.components.loader.Loader

abstract class ProgramChangeViewBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val programsRecyclerView: RecyclerView by bind(R.id.programsRecyclerView)
    private val programLoader: Loader by bind(R.id.programLoader)
    val programChangeProgramNameView: TextView by bind(R.id.programChangeProgramNameView)

    /**
     * Forwards the picked program's id; with no listener set, user picks are dropped.
     */
    val adapter = ProgramChangeAdapter { programId ->
        onActiveProgramChangedByUser?.invoke(programId)
    }

    /**
     * Set by the owning screen to receive user picks.
     */
    var onActiveProgramChangedByUser: ((Int) -> Unit)? = null

    abstract fun getProgramItemWidth(): Int

    /**
     * Recenters only when the active index lies in 0 until itemCount; any index outside that
     * range, such as a negative one, is ignored.
     */
    private val scrollToActiveProgram = Runnable {
        val allowedRange = 0 until adapter.itemCount
        val activeProgramIndex = adapter.getActiveIndex()
        if (activeProgramIndex in allowedRange) {
            programsRecyclerView.smoothScrollToPosition(activeProgramIndex)
        }
    }

    init {
        clipChildren = false
        clipToPadding = false

        // The layout is inflated before the bound views below are used.
        ViewHelpers.inflateInto(this, R.layout.program_change_view)
        LinearSnapHelper().attachToRecyclerView(programsRecyclerView)
        programsRecyclerView.setHasFixedSize(true)
        programsRecyclerView.adapter = adapter
        programsRecyclerView.layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // An idle state schedules a recenter after the delay; a drag or settle cancels it so the
        // user's scroll is not interrupted.
        programsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        postDelayed(scrollToActiveProgram, PROGRAMS_AUTO_SCROLL_DEFAULT_DELAY)
                    }
                    else -> {
                        removeCallbacks(scrollToActiveProgram)
                    }
                }
            }
        })
        programsRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            ProgramsLayoutListener(
                programsRecyclerView,
                this
            )
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending recenter so it cannot run after detach.
        removeCallbacks(scrollToActiveProgram)
    }

    fun setActiveProgram(program: ConnectionModel) {
        // Read before activeProgramId is overwritten.
        val isChanged = adapter.activeProgramId != program.id
        adapter.previousActiveProgramId = adapter.activeProgramId
        adapter.activeProgramId = program.id

        // Pending recenter and fling are stopped before scrolling to the new active index.
        if (isChanged) {
            removeCallbacks(scrollToActiveProgram)
            programsRecyclerView.stopScroll()
            val activeIndex = adapter.getActiveIndex()
            programChangeProgramNameView.text = program.name
            programsRecyclerView.smoothScrollToPosition(activeIndex)

            // Both the old and the new active rows are rebound so their highlight updates; ids
            // equal to NO_POSITION are skipped.
            adapter.previousActiveProgramId.takeIf { it != NO_POSITION }?.let { programId ->
                adapter.notifyItemChanged(adapter.indexOfProgram(programId))
            }
            adapter.activeProgramId.takeIf { it != NO_POSITION }?.let { programId ->
                adapter.notifyItemChanged(adapter.indexOfProgram(programId))
            }
        }
    }

    fun setPrograms(programs: List<ConnectionModel>) {
        removeCallbacks(scrollToActiveProgram)
        programsRecyclerView.stopScroll()

        // Example: programs A and B give [placeholder, A, B, placeholder], because lastIndex is 1
        // when addAll runs and the programs go in before the second placeholder.
        adapter.items.apply {
            clear()
            add(ProgramItemViewModel.getPlaceholder())
            add(ProgramItemViewModel.getPlaceholder())
            // Programs go between the leading and the trailing placeholder
            addAll(
                lastIndex,
                programs.map { ProgramItemViewModel(it.programType, it.id, it.name) }
            )
        }
        adapter.notifyDataSetChanged()
        updateLoader()
    }

    fun setProgramsDesynchronized(isDesynchronized: Boolean) {
        // Rebinds only the active row, and only when the flag actually changes.
        if (adapter.isBlinking != isDesynchronized) {
            adapter.isBlinking = isDesynchronized
            adapter.notifyItemChanged(adapter.indexOfProgram(adapter.activeProgramId))
        }
    }

    fun updateLoader() {
        // The loader is visible only when the adapter reports zero items.
        ViewHelpers.setVisible(programLoader, adapter.itemCount == 0, 0, 2)
    }

    companion object {
        /**
         * The delay is in milliseconds: 5000 ms, or 5 seconds after scrolling stops.
         */
        private const val PROGRAMS_AUTO_SCROLL_DEFAULT_DELAY = 5000L
    }
}
