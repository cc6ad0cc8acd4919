/*
 * Shows details for one hearing aid side, chosen by the side in the navigation arguments. On view
 * creation it logs a screen event with the previous screen, records this screen as last, and sets
 * a navigation bar with back navigation and a left or right title. It then subscribes to that
 * side's details from the hearing aid repository, switched to the presenter's main scheduler, and
 * hands the results to HearingAidDetailsConsumer. The subscription is registered with the
 * presenter rather than held by the fragment.
 */
package com.ixtatix.remotecontrol.presentation.hearingAid

import androidx.navigation.fragment.navArgs
import app.buildflags.presentation.hearingaid.HearingAidDetailsConsumer
import app.buildflags.presentation.hearingaid.HearingAidDetailsFragmentArgs
import app.buildflags.presentation.hearingaid.HearingAidDetailsPresenter
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.resources3.BaseFragment
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar

class HearingAidDetailsFragment : BaseFragment() {

    override val layoutResId = R.layout.fragment_hearing_aid_details

    override fun getBasePresenter() = presenter

    override lateinit var presenter: HearingAidDetailsPresenter

    /**
     * Read lazily from the fragment arguments on first access, which here happens in
     * onViewCreated.
     */
    private val navArgs: HearingAidDetailsFragmentArgs by navArgs()

    override fun onViewCreated() {
        val screenIdentifier = ScreenIdentifier.HEARING_AID_DETAILS
        DataLoggingLoggerWrapper.getInstance().logEvent(requireActivity(), ScreenLogEvent(screenIdentifier, ScreenTracker.lastScreen))
        ScreenTracker.lastScreen = screenIdentifier

        val side = navArgs.args.side

        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar).setup {
            backNavigation(this@HearingAidDetailsFragment)

            // isLeft is a Boolean, so the two branches cover every case.
            val title = when (side.isLeft) {
                true -> getString(R.string.text_left)
                false -> getString(R.string.text_right)
            }
            title(title)
        }

        // The same isLeft test picks the stream, so the title and the shown data always refer to
        // the same side.
        val disposable = when (side.isLeft) {
            true -> presenter.repositories.hearingAidRepository.getLeftDetails()
            false -> presenter.repositories.hearingAidRepository.getRightDetails()
        }
                .observeOn(presenter.schedulers.main())
                .subscribe(HearingAidDetailsConsumer(presenter))

        // The fragment keeps no reference to the subscription; the presenter holds it through
        // addDisposable.
        presenter.addDisposable(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
