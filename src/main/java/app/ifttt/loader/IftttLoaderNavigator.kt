package app.ifttt.loader

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.entry.ReentrySource
import com.dtc.auth.presentation.AuthenticationActivity
import com.ixtatix.domain.ConsentType

/** The IFTTT loader's ways on: its navigation graph, the sign-in library's screens, and back. */
class IftttLoaderNavigator(private val fragment: Fragment) {
    @JvmField
    val navController: NavController = NavHostFragment.findNavController(fragment)

    @JvmField
    val authNavigator = AuthNavigator(fragment)

    /** The sign-in library asks the user for the consents; the answer comes back to the fragment. */
    fun navigateToConsents(vararg types: ConsentType) = fragment.startActivityForResult(
        Intent(fragment.requireContext(), AuthenticationActivity::class.java).putExtra("consents", types.map { it.name }.toTypedArray()),
        ReentrySource.CONSENTS.ordinal
    )

    fun exit() = navController.popBackStack()
}

/** Opens the sign-in library's screen; its result comes back to the fragment. */
class AuthNavigator(private val fragment: Fragment) {
    fun openAuthentication() = fragment.startActivityForResult(
        Intent(fragment.requireContext(), AuthenticationActivity::class.java), ReentrySource.AUTHENTICATION.ordinal
    )
}
