package com.ixtatix.remotecontrol.presentation.ifttt

import ui.lib.navbar.BaseNavigationBar
import com.lehiso.remotelink.R

class IftttIntroFragment : BaseIftttIntroFragment() {

    override fun onViewCreated() {
        // Super comes first, so the screen is logged and the buttons are wired before the bar is
        // set.
        super.onViewCreated()

        view?.findViewById<BaseNavigationBar>(R.id.navigationBar)?.setup {
            withText(getString(R.string.ifttt_ifttt))
            withSideButton(this@IftttIntroFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
