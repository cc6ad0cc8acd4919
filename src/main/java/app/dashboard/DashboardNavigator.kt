package app.dashboard

import androidx.fragment.app.Fragment
import com.core.app.presentation.main.MainActivityNavigator

/** Navigation from the dashboard: its own screens, or the main screen's tabs. */
class DashboardNavigator(@JvmField val host: Fragment, @JvmField val mainNavigator: MainActivityNavigator?)
