/*
 * Shows the account rows from MyAccountConfiguration in a list and gives the presenter hooks to
 * show a loader, run account changes and redraw single switch rows. setupViews logs the visit and
 * builds the list. onResume then re-reads both consents and redraws the two switch rows at the
 * indexes the configuration computed. Every subscription is handed to the presenter through
 * addDisposable.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buildflags.ViewIds
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.navigation.AccountView
import app.resources3.BaseFragment
import app.settings.list.MyAccountPresenter
import app.settings.list.SettingsAdapter
import app.shared.common.core.util.view.extensions.setupList
import com.lehiso.remotelink.R
import com.ixtatix.domain.ConsentType
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.components.loader.FullScreenLoaderDialogFragment
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Lists the account's consent switches and lets the user log out.
 */
class MyAccountFragment : BaseFragment(), AccountView {
  override val layoutResId: Int = R.layout.fragment_my_account

  @Inject override lateinit var presenter: MyAccountPresenter
  @Inject lateinit var myAccountConfiguration: MyAccountConfiguration

  override fun setupViews() {
    // Logged before the tracker is updated, so the event carries the previous screen as its
    // source.
    DataLoggingLoggerWrapper.getDataLogger()
      .log(requireActivity(), ScreenLogEvent(ScreenIdentifier.ACCOUNT_DETAILS, ScreenTracker.currentScreen))
    ScreenTracker.currentScreen = ScreenIdentifier.ACCOUNT_DETAILS
    requireView().findViewById<PrimaryNavigationBar>(ViewIds.navigationBar).setup {
      setTitle(getString(R.string.settings_myaccount))
      attachFragment(this@MyAccountFragment)
      makeSelected()
    }

    requireView().findViewById<RecyclerView>(ViewIds.myAccountRecyclerView).apply {
      layoutManager = LinearLayoutManager(this@MyAccountFragment.context)
      setupList()
      // The switch items hold isChecked lambdas rather than stored states, so the refresh methods
      // below only ask for one row by index to be rebound.
      adapter = SettingsAdapter(myAccountConfiguration.items)
    }
  }

  override fun navController(): NavController = findNavController()
  override fun presenter(): MyAccountPresenter = presenter

  /**
   * The loader uses this fragment's child fragment manager, while the about screen uses the
   * activity's.
   */
  fun showLoader() = FullScreenLoaderDialogFragment.show(childFragmentManager)
  fun hideLoader() = FullScreenLoaderDialogFragment.hide(childFragmentManager)

  fun refreshPrivacyConsent() {
    requireView().findViewById<RecyclerView>(ViewIds.myAccountRecyclerView)
      .adapter?.notifyItemChanged(myAccountConfiguration.firstToggleIndex)
  }

  /**
   * marketingConsentIndex is -1 when the configuration lists no marketing switch.
   */
  fun refreshMarketingConsent() {
    requireView().findViewById<RecyclerView>(ViewIds.myAccountRecyclerView)
      .adapter?.notifyItemChanged(myAccountConfiguration.marketingConsentIndex)
  }

  /** Sends a change of the account with the loader on, then runs [onDone] or [onError]. */
  fun runChange(change: Completable, onDone: () -> Unit, onError: (Throwable) -> Unit) {
    // The work runs on the io scheduler and its result arrives on the ui scheduler. doFinally
    // hides the loader after success, error or disposal alike. The disposable goes to the
    // presenter, which holds it with its other subscriptions.
    presenter.addDisposable(change.subscribeOn(presenter.schedulersProvider.io())
      .observeOn(presenter.schedulersProvider.ui())
      .doOnSubscribe { showLoader() }
      .doFinally { hideLoader() }
      .subscribeBy(onError, onDone))
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Consents may change while the screen is away, so they are fetched again and both switch rows
   * are redrawn every time it returns (with the last known consents when they cannot be fetched).
   */
  override fun onResume() {
    super.onResume()
    val consents = presenter.consentStateProvider
    // GDPR is fetched first, and MARKETING only after GDPR emits, so a GDPR failure skips the
    // second request. onErrorComplete still lets either failure reach the redraw.
    presenter.addDisposable(consents.getConsentState(ConsentType.GDPR, true).flatMap { consents.getConsentState(ConsentType.MARKETING, true) }
      .ignoreElement().onErrorComplete().subscribeOn(presenter.schedulersProvider.io()).observeOn(presenter.schedulersProvider.ui())
      .subscribe { refreshPrivacyConsent(); refreshMarketingConsent() })
  }
}
