/*
 * Shows overview items in a RecyclerView on a settings screen, logging the screen view and setting
 * up the navigation bar once the view exists. The presenter, injected into the lateinit field,
 * pushes items through showItems, which replaces the adapter's whole list and redraws every row.
 * The adapter lives as long as the fragment, not the view.
 */
package com.ixtatix.remotecontrol.presentation.settings.lorranorOverview

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.resources3.BaseFragment
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.buildflags.ViewIds
import lorranor.overview.ui.LorranorOverviewAdapter
import lorranor.overview.ui.LorranorOverviewItem
import com.lehiso.remotelink.R
import com.ixtatix.common.extensions.bind
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar

class LorranorOverviewFragment : BaseFragment() {

  override val layoutId: Int = R.layout.fragment_settings_lorranor_overview
  override lateinit var presenter: LorranorOverviewPresenter

  private val recyclerView: RecyclerView by bind(R.id.lorranorOverviewRecyclerView)

  private val adapter = LorranorOverviewAdapter()

  override fun onViewCreated() {
    val activity: FragmentActivity = requireActivity()
    val screen = ScreenIdentifier.LORRANOR_HCP
    // Logs arrival from the last recorded screen, then records this one so the next screen reports
    // it as its source.
    DataLoggingLoggerWrapper.getInstance().logEvent(activity, ScreenLogEvent(screen, ScreenTracker.lastScreen))
    ScreenTracker.lastScreen = screen

    view!!.findViewById<PrimaryNavigationBar>(ViewIds.navigationBar).setup {
      setDefaultRight(this@LorranorOverviewFragment)
      setOneLeft(getString(R.string.settings_label_hcptinnitusview))
    }

    recyclerView.adapter = adapter
  }

  fun showItems(items: List<LorranorOverviewItem>) {
    adapter.items = items
    adapter.notifyDataSetChanged()
  }

  override fun onDestroyView() {
    // Detaching lets the destroyed view hierarchy be released while the fragment keeps the adapter
    // for a recreated view.
    recyclerView.adapter = null
    super.onDestroyView()
  }

}
