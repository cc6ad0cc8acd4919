/*
 * Presenters and navigators for the account screens, most of which only hold the dependencies
 * their screens read. CreateAccountPresenter is the one with behaviour: its bind() hands itself
 * and the social sign-in settings to ThirdPartyAuthorizationBinder. The sign-up and password-reset
 * presenters share EmailSenderModel for e-mail work. YourAccountPresenter carries the network
 * state, the capability repository and schedulers for the account-choice screen.
 */
package app.account.callbacks

import android.app.Activity
import app.authorization.ThirdPartyAuthorization
import app.demo.ifu.CapabilityRepository
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.modules.remote.presentation.VerifyEmailView
import app.network.NetworkChangeModel
import com.ixtatix.remotecontrol.presentation.account.AccountLoaderFragment
import com.ixtatix.remotecontrol.presentation.account.CreateAccountFragment
import com.ixtatix.remotecontrol.presentation.account.ResetPasswordActivity
import com.ixtatix.remotecontrol.presentation.account.ThirdPartyAuthorizationBinder
import com.ixtatix.remotecontrol.presentation.account.YourAccountFragment

/** The account flow's host: its screens have their own presenters. */
class AccountPresenter : BasePresenter()

class AccountLoaderNavigator(private val fragment: AccountLoaderFragment) {
    /**
     * A custom getter, so the fragment's controller is read again on every access and never cached
     * here.
     */
    val navController get() = fragment.navController
}

class CreateAccountNavigator(@JvmField val fragment: CreateAccountFragment)

/** Creating an account: the social sign-in choices, then the sign-up e-mail. */
class CreateAccountPresenter(
    @JvmField val view: CreateAccountFragment,
    val emailSenderModel: EmailSenderModel,
    @JvmField val createAccountNavigator: CreateAccountNavigator,
    private val thirdPartyAuthorization: ThirdPartyAuthorization
) : BasePresenter() {
    /**
     * Builds a new binder around this presenter on each call, then applies it to the social
     * sign-in settings.
     */
    override fun bind() = ThirdPartyAuthorizationBinder(this).invoke(thirdPartyAuthorization)
}

class ResetPasswordNavigator(val activity: Activity)

/**
 * Holds the reset screen, the shared e-mail model and its navigator; it adds no hooks of its own.
 */
class ResetPasswordPresenter(
    @JvmField val view: ResetPasswordActivity,
    val emailSenderModel: EmailSenderModel,
    val navigator: ResetPasswordNavigator
) : BasePresenter()

class VerifyEmailPresenter(val view: VerifyEmailView) : BasePresenter()

class YourAccountNavigator(val fragment: YourAccountFragment)

/** The account choices: sign in, create an account, or read the privacy notice (its address from the capability backend). */
class YourAccountPresenter(
    val view: YourAccountFragment,
    val navigator: YourAccountNavigator,
    val networkChangeModel: NetworkChangeModel,
    val capabilityRepository: CapabilityRepository,
    val schedulersProvider: SchedulersProvider
) : BasePresenter()
