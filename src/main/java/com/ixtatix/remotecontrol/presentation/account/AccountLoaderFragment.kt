package com.ixtatix.remotecontrol.presentation.account

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.navigation.AccountView
import app.resources3.BaseFragment
import com.lehiso.remotelink.R

/** Shows the loader while the identity configuration is fetched for creating an account. */
class AccountLoaderFragment : BaseFragment(), AccountView {
    override val layoutId = R.layout.fragment_loader
    override lateinit var presenter: AccountLoaderPresenter

    override fun navController(): NavController = findNavController()
}

/** Without the configuration there is no account to create: back to the choices. */
class ErrorPopupListener(private val fragment: AccountLoaderFragment) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        fragment.navController.navigateUp()
    }
}

/** Opens the privacy notice in a Custom Tab, once the loader is off. */
class PrivacyLinkSuccessHandler(private val presenter: app.account.callbacks.YourAccountPresenter) : (String) -> Unit {
    override fun invoke(link: String) {
        presenter.view.hideLoaderAndEnableButton()
        app.browser.CustomTabsLauncher(presenter.view.requireContext()).openWebPage(link)
    }
}
