/*
 * On click, starts the sign-in library's authentication activity for a result from the fragment,
 * passing the provider name at the index as the social_provider extra.
 */
package unnamed

import android.content.Intent
import android.view.View
import app.authorization.ThirdPartyAuthorization
import com.dtc.auth.presentation.AuthenticationActivity
import com.ixtatix.remotecontrol.presentation.account.CreateAccountFragment

/** Signs in with a social account ([index]: 0 Apple, 1 Google, 2 Facebook) through the sign-in library. */
class SocialLoginClickListener(
    private val index: Int,
    private val thirdPartyAuthorization: ThirdPartyAuthorization,
    private val fragment: CreateAccountFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The result comes back to the fragment under request code 15; an index outside 0 to 2
        // throws ArrayIndexOutOfBoundsException.
        fragment.startActivityForResult(Intent(fragment.requireContext(), AuthenticationActivity::class.java)
            .putExtra("social_provider", PROVIDERS[index]), 15)
    }

    private companion object {
        val PROVIDERS = arrayOf("apple", "google", "facebook")
    }
}
