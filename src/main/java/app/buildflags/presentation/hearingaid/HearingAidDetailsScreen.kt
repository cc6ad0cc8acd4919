/*
 * Pieces of the hearing-aid details screen. A navigation-args wrapper reads the screen's arguments
 * from a Bundle, the presenter holds the connection model and schedulers, and a consumer writes
 * the name and model into the views. A troubleshooting presenter passes reconnect requests to the
 * BLE repository.
 */
package app.buildflags.presentation.hearingaid

import android.os.Bundle
import android.widget.TextView
import androidx.navigation.NavArgs
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.demo.model.HearingAidConnectionModel
import app.lib.device.data.hearingaid.details.HearingAidDetails
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.remotecontrol.presentation.hearingAid.HearingAidDetailsArguments
import com.ixtatix.remotecontrol.presentation.hearingAid.HearingAidDetailsFragment
import com.lehiso.remotelink.R
import io.reactivex.functions.Consumer

class HearingAidDetailsFragmentArgs(val args: HearingAidDetailsArguments) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = HearingAidDetailsFragmentArgs(bundle.getSerializable(KEY) as HearingAidDetailsArguments)

        /**
         * The only Bundle key this wrapper reads.
         */
        private const val KEY = "hearingAidDetailsArgs"
    }
}

/** The details screen of one hearing aid. */
class HearingAidDetailsPresenter(
    val view: HearingAidDetailsFragment,
    val repositories: HearingAidConnectionModel,
    val schedulers: SchedulersProvider
) : BasePresenter()

/** Shows the hearing aid's name and model on the details screen. */
class HearingAidDetailsConsumer(private val presenter: HearingAidDetailsPresenter) : Consumer<HearingAidDetails> {
    /**
     * with() makes findViewById run on the fragment's root view; requireView() throws once the
     * view is gone.
     */
    override fun accept(details: HearingAidDetails) = with(presenter.view.requireView()) {
        findViewById<TextView>(R.id.hearingAidDetailsName).text = details.name
        findViewById<TextView>(R.id.hearingAidDetailsModel).text = details.model
    }
}

/** Troubleshooting: the reset reconnects the hearing aids. */
class TroubleshootingPresenter(private val bleServiceRepository: BleServiceRepository) : BasePresenter() {
    /**
     * Hands the reconnect straight to the BLE repository and returns its result.
     */
    fun reconnect() = bleServiceRepository.reconnect()
}
