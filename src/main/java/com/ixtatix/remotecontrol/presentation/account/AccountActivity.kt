/*
 * Hosts the account flow. It gives the base activity its layout and presenter, wires the primary
 * navigation bar to itself and exposes the controller of its navigation host fragment. The
 * toolbar's home item is handled as a back press.
 */
package com.ixtatix.remotecontrol.presentation.account

import android.view.MenuItem
import androidx.navigation.findNavController
import app.account.callbacks.AccountPresenter
import app.base.BaseAccountActivity
import app.buildflags.ViewIds
import app.navigation.AccountView
import com.lehiso.remotelink.R
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar

class AccountActivity : BaseAccountActivity(), AccountView {

    override val layoutId: Int
        get() = R.layout.activity_account

    override lateinit var presenter: AccountPresenter

    override fun setupNavigationBar() {
        findViewById<PrimaryNavigationBar>(ViewIds.navigationBar).setup { setupWithActivity(this@AccountActivity) }
    }

    /**
     * This is a getter, so the controller is looked up from the view hierarchy on every access
     * rather than stored.
     */
    override val navController get() =
        findNavController(R.id.account_navigation_host_fragment)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the home item as consumed; every other item goes to the default
            // handling.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
