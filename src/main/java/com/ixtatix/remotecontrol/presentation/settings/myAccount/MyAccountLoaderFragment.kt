/*
 * A fragment on the shared base that shows the loader layout and, as an AccountView, exposes the
 * navigation controller found for this fragment, which throws outside a navigation host.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.navigation.AccountView
import app.resources3.BaseFragment
import app.settings.list.MyAccountLoaderPresenter
import com.lehiso.remotelink.R

/** Shows the loader while the account's consents are fetched. */
class MyAccountLoaderFragment : BaseFragment(), AccountView {
    override val layoutId = R.layout.fragment_loader
    override lateinit var presenter: MyAccountLoaderPresenter

    override fun navController(): NavController = findNavController()
}
