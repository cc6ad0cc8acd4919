package app.pairing.bluetooth

import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation.AccountView
import com.ixtatix.remotecontrol.presentation.main.MainActivity

/** Navigation of a pairing screen: inside the pairing graph, or on to the main screen. */
class BluetoothPairingNavigator(@JvmField val activity: AccountView) {
    @JvmField
    val fragment = activity
    val view get() = activity
    val navController get() = activity.navController

    /** Leaves pairing for the main screen. */
    fun goToMainScreen() {
        val pairing = (activity as Fragment).requireActivity()
        pairing.startActivity(Intent(pairing, MainActivity::class.java))
        pairing.finish()
    }
}
