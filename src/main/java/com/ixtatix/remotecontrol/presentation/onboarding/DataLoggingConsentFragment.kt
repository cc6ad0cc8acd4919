/*
 * Two buttons report the consent choice to the presenter: true for allow, false for decline.
 */
package com.ixtatix.remotecontrol.presentation.onboarding

import android.view.View
import app.main.presentation.screens.onboarding.DataLoggingConsentPresenter
import app.resources3.BaseFragment
import com.lehiso.remotelink.R

/** Onboarding's data-logging step: the user allows anonymous data logging or not, and goes on. */
class DataLoggingConsentFragment : BaseFragment() {
    override lateinit var presenter: DataLoggingConsentPresenter
    override val layoutId = R.layout.fragment_data_logging_consent

    override fun setupViews() {
        // requireView throws if the view has not been created yet, so this has to run after the
        // layout is inflated.
        requireView().findViewById<View>(R.id.dataLoggingAllowButton).setOnClickListener { presenter.choose(true) }
        requireView().findViewById<View>(R.id.dataLoggingDeclineButton).setOnClickListener { presenter.choose(false) }
    }
}
