package app.account

import android.content.Intent
import androidx.fragment.app.Fragment
import com.ixtatix.remotecontrol.presentation.account.AccountActivity

/** Opens the account flow, where the user signs in or creates an account. */
class AuthNavigator(private val fragment: Fragment) {
    fun openAuthentication() = fragment.startActivity(Intent(fragment.requireContext(), AccountActivity::class.java))
}
