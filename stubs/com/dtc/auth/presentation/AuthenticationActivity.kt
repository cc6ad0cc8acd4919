// Stand-in for the sign-in library's (com.dtc.auth) screen. There is no identity service behind it:
// it signs in only the account a test's own call has signed in (signed out, it offers "Forgot
// password?", which calls the app's onPasswordReset, and back cancels), answers a consents request
// from the account backend (OK when the signed-in account gave them all, else cancelled), and
// redeems the links of the account backend's e-mails. It reports each outcome through the app's
// callbacks, or as an error with a cancelled result; offline it reports the network error.
package com.dtc.auth.presentation

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dtc.auth.AuthLibrary
import com.dtc.auth.domain.AuthenticationAction.Origin
import com.dtc.auth.domain.ResetPasswordError
import com.dtc.auth.domain.SignUpError
import com.ixtatix.common.utility.NetworkError
import io.reactivex.disposables.Disposable

class AuthenticationActivity : AppCompatActivity() {
    private var authentication: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callbacks = AuthLibrary.callbacks()
        setContentView(callbacks.loadingLayoutId)
        @Suppress("DEPRECATION")
        if (getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected != true) {
            return callbacks.onError(NetworkError.NoNetworkError(), this)
        }
        intent.getStringArrayExtra("consents")?.let { asked ->
            val given = AuthLibrary.authManager.account?.let(AuthLibrary.accountServer::account)?.consents
            if (asked.any { given?.get(it) != true }) return cancel(null)
            setResult(Activity.RESULT_OK)
            return finish()
        }
        val link = intent.data
        if (link == null) {
            authentication = callbacks.authenticate(AuthLibrary.config)
            if (AuthLibrary.authManager.isSignedIn()) return callbacks.handleAuthenticationComplete(this, Origin.SIGN_IN)
            // Signed out, the screen offers only "Forgot password?"; back cancels.
            return addContentView(Button(this).apply {
                text = "Forgot password?"
                setOnClickListener { callbacks.onPasswordReset(this@AuthenticationActivity) }
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val (mail, status) = AuthLibrary.accountServer.redeem(link.toString()) ?: return cancel(null)
        if (status == 200) {
            AuthLibrary.authManager.signIn(mail.to)
            return callbacks.handleAuthenticationComplete(this, if (mail.signUp) Origin.SIGN_UP else Origin.PASSWORD_RESET)
        }
        val expired = status == 410
        cancel(if (mail.signUp) Intent().putExtra("SIGN_UP_ERROR_KEY", if (expired) SignUpError.LINK_EXPIRED else SignUpError.ALREADY_CONFIRMED)
        else Intent().putExtra("RESET_PASSWORD_ERROR_KEY", if (expired) ResetPasswordError.LINK_EXPIRED else ResetPasswordError.ALREADY_CONFIRMED))
    }

    private fun cancel(data: Intent?) {
        setResult(Activity.RESULT_CANCELED, data)
        finish()
    }

    override fun onDestroy() {
        authentication?.dispose()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun startSignInForResult(fragment: Fragment, requestCode: Int) =
            fragment.startActivityForResult(Intent(fragment.requireContext(), AuthenticationActivity::class.java), requestCode)
    }
}
