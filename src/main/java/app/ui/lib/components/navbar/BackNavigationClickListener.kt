/*
 * Moves up one level in the navigation graph of the fragment it holds.
 */
package app.ui.lib.components.navbar

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** Goes up in the fragment's navigation graph. */
class BackNavigationClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Looks the controller up on every click, and throws if the fragment is no longer inside a
        // navigation host.
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
