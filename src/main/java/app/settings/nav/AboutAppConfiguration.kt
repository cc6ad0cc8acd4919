package app.settings.nav

import androidx.fragment.app.Fragment

/** The about screen's host: where its logo is. */
class AboutAppConfiguration(val fragment: Fragment)
