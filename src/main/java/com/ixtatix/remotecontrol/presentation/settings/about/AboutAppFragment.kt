/*
 * Fills the about screen with app details and connects its two link buttons and the loader and
 * alert callbacks that the presenter drives. setupViews first logs the visit, then binds clicks to
 * presenter methods, sets up the navigation bar and writes each label, mostly fixed literals
 * joined with resource text. The presenter reaches back through showLoader, hideLoader,
 * showNoInternetError, showGenericError and dismissDialog. Dialogs go through the injected dialog
 * manager, so dismissDialog acts on that manager's current dialog.
 */
package com.ixtatix.remotecontrol.presentation.settings.about

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.buildflags.ViewIds
import app.remotelink.settings.AppConfig
import app.dialogs.DialogManager
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.navigation.AccountView
import app.resources3.BaseFragment
import app.settings.nav.AboutAppConfiguration
import app.settings.nav.AboutAppPresenter
import app.settings.nav.AboutAppView
import app.settings.nav.RevealOnLayoutListener
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.RemoteControlButton
import com.ixtatix.ui.components.loader.FullScreenLoaderDialogFragment
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar
import com.ixtatix.ui.dialogs.DialogFactory
import javax.inject.Inject

/**
 * Shows the app's version, build and manufacturer details.
 */
class AboutAppFragment :
  BaseFragment(),
  AboutAppView,
  AccountView {

  @Inject override lateinit var presenter: AboutAppPresenter
  @Inject lateinit var remoteControlBuildConfig: AppConfig
  @Inject lateinit var aboutAppConfiguration: AboutAppConfiguration
  @Inject lateinit var dialogManager: DialogManager

  override val layoutResId: Int = R.layout.fragment_about_app

  @SuppressLint("SetTextI18n")
  override fun setupViews() {
    // The event is logged with ScreenTracker.currentScreen before the next line overwrites it, so
    // it records the screen the user came from. Swapping the two steps would log this screen as
    // its own source.
    DataLoggingLoggerWrapper.getDataLogger()
      .log(requireActivity(), ScreenLogEvent(ScreenIdentifier.ABOUT_APP, ScreenTracker.currentScreen))
    ScreenTracker.currentScreen = ScreenIdentifier.ABOUT_APP
    requireView().findViewById<RemoteControlButton>(ViewIds.termsConditionPrivacyLink).setOnClickListener {
      presenter().onTermsAndPrivacyClicked()
    }
    requireView().findViewById<RemoteControlButton>(ViewIds.openSourceSoftwareLink).setOnClickListener {
      presenter().onOpenSourceSoftwareClicked()
    }
    requireView().findViewById<PrimaryNavigationBar>(ViewIds.navigationBar).setup {
      attachFragment(this@AboutAppFragment)
      setTitle(getString(R.string.settings_label_aboutthisapp))
    }
    // Name, version and build texts come from fixed literals here, not from the injected build
    // config.
    requireView().findViewById<TextView>(ViewIds.versionName)
      .text = "${getString(R.string.app_name)} 2.4.1"
    requireView().findViewById<TextView>(ViewIds.copyrights)
      .text = "${getString(R.string.copyrights)} 2016 ${getString(R.string.app_owner)}"
    requireView().findViewById<TextView>(ViewIds.versionCodeContent)
      .text = "2.4.1"
    requireView().findViewById<TextView>(ViewIds.buildNumberContent)
      .text = 10089.toString()
    requireView().findViewById<TextView>(ViewIds.appGtinContent)
      .text = getString(R.string.about_app_gtin_format_text, "05714464012091")
    requireView().findViewById<TextView>(ViewIds.manufacturerYear).text =
      "2021"
    // Each header is its resource string with a colon appended, so the colon is not part of the
    // translated text.
    requireView().findViewById<TextView>(ViewIds.appNameHeader).text =
      "${getString(R.string.settings_aboutapp_name)}:"
    requireView().findViewById<TextView>(ViewIds.versionCodeHeader).text =
      "${getString(R.string.settings_aboutapp_version)}:"
    requireView().findViewById<TextView>(ViewIds.buildNumberHeader).text =
      "${getString(R.string.settings_aboutapp_build)}:"
    requireView().findViewById<TextView>(ViewIds.headquarterHeader).text =
      "${getString(R.string.settings_aboutapp_headquarters)}:"
    requireView().findViewById<TextView>(ViewIds.appGtinHeader).text =
      "${getString(R.string.about_app_gtin_header)}:"

    // The logo is looked up in the activity of the configuration's fragment, not in this
    // fragment's view. If that activity is null or has no such view, the safe calls add no
    // listener.
    aboutAppConfiguration.fragment.activity?.findViewById<View?>(R.id.appLogo)?.apply {
      viewTreeObserver.addOnGlobalLayoutListener(RevealOnLayoutListener(this, this))
    }
    // INVISIBLE rather than GONE keeps the mark's space in the layout, so the views around it do
    // not shift when the feature is off.
    requireView().findViewById<ImageView>(ViewIds.manufacturerCE).visibility =
      if (remoteControlBuildConfig.isFeatureEnabled) View.VISIBLE else View.INVISIBLE
  }

  /**
   * The single OK button disposes the presenter's current disposable, if there is one, before
   * closing the dialog.
   */
  fun showAlertDialog(@StringRes title: Int, @StringRes message: Int) {
    dialogManager.show(
      DialogFactory.createDialog(
        requireContext(),
        getString(title),
        getString(message),
        getString(R.string.text_okay),
        { dialog, _ ->
          presenter().disposable?.dispose()
          dialog.dismiss()
        }
      )
    )
  }

  override fun navController(): NavController = findNavController()
  override fun presenter(): AboutAppPresenter = presenter

  /**
   * Re-enables the terms link that showLoader disabled. Both methods use the activity's fragment
   * manager, so hide looks for the loader where show placed it.
   */
  override fun hideLoader() {
    requireView().findViewById<Button>(ViewIds.termsConditionPrivacyLink).isEnabled = true
    FullScreenLoaderDialogFragment.hide(requireActivity().supportFragmentManager)
  }

  /**
   * Disabling the terms link keeps it from being tapped again until hideLoader runs.
   */
  override fun showLoader() {
    requireView().findViewById<Button>(ViewIds.termsConditionPrivacyLink).isEnabled = false
    FullScreenLoaderDialogFragment.show(requireActivity().supportFragmentManager)
  }

  override fun showNoInternetError() = showAlertDialog(
    R.string.consent_action_error_nointernet_title,
    R.string.consent_action_error_nointernet_message)

  override fun dismissDialog() {
    dialogManager.dialog?.dismiss()
  }

  /**
   * Reuses the no-internet title, paired with a generic message.
   */
  override fun showGenericError() = showAlertDialog(
    R.string.consent_action_error_nointernet_title,
    R.string.signup_createaccount_somethingwentwrong)

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
