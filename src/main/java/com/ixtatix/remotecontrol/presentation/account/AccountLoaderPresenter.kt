/*
 * Loads the identity configuration when bound, then moves the account flow on. bind fetches the
 * configuration on the io scheduler and handles the outcome on the ui scheduler. On success it
 * navigates to the create-account screen. On error it prints the stack trace and shows an error
 * dialog built on the loader fragment.
 */
package com.ixtatix.remotecontrol.presentation.account

import app.account.callbacks.AccountLoaderNavigator
import app.core.presenter.BasePresenter
import app.identity.model.settings.IdentitySettingsModel
import app.core.schedulers.SchedulersProvider
import b.h.a.b.d.m.p.ViewHelpers
import com.lehiso.remotelink.R
import com.ixtatix.ui.dialogs.DialogFactory
import io.reactivex.rxkotlin.subscribeBy

class AccountLoaderPresenter(
        private val view: AccountLoaderFragment,
        private val identitySettingsModel: IdentitySettingsModel,
        private val accountLoaderNavigator: AccountLoaderNavigator,
        private val schedulersProvider: SchedulersProvider) : BasePresenter() {

    override fun bind() {
        // The subscription goes to addDisposable. The loaded configuration value is ignored: only
        // its arrival triggers navigation, and no retry happens on error.
        addDisposable(
            identitySettingsModel.getConfiguration()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribeBy(
                    onError = { error ->
                        error.printStackTrace()
                        view.apply { DialogFactory.showErrorDialog(requireContext(), ErrorPopupListener(this)) }
                    },
                    onSuccess = {
                        // Navigates to the create account screen
                        ViewHelpers.navigate(accountLoaderNavigator.navController, R.id.action_accountLoaderFragment_to_createAccountFragment, 0, null, 6)
                    }))
    }
}
