/*
 * Backs the IFTTT settings screen: the notifications toggle starts from the stored setting. Each
 * link click fetches the IFTTT settings, then opens the chosen page on the main thread, or reports
 * no connection if the fetch fails.
 */
package app.core.remote.presentation.ifttt

import android.content.Intent
import android.net.Uri
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.ifttt.IftttSettings
import app.ifttt.IftttSettingsModel
import app.ifttt.loader.NotificationsToggleObserver
import app.ifttt.notification.IftttNotificationSettings
import app.navigation.AccountView
import com.ixtatix.remotecontrol.presentation.ifttt.IftttManagementFragment

/** The IFTTT settings: the IFTTT notifications switch, and the links to the brand's IFTTT pages. */
class IftttManagementPresenter(
    val fragment: IftttManagementFragment,
    val settings: IftttNotificationSettings,
    private val iftttSettingsModel: IftttSettingsModel,
    private val schedulersProvider: SchedulersProvider
) : BasePresenter() {
    val navigator: AccountView = fragment

    var notificationsEnabled by NotificationsToggleObserver(settings.notificationsEnabled, this)

    fun onIftttWebPageLinkClicked() = open { it.webPage }

    fun onIftttReadMoreLinkClicked() = open { it.readMore }

    /**
     * The selector picks which fetched URL to view. Any error, including being offline, ends in
     * the no-connection message. The subscription is handed to addDisposable from BasePresenter.
     */
    private fun open(page: (IftttSettings) -> String) = addDisposable(
        iftttSettingsModel.retrieveSettings().observeOn(schedulersProvider.mainThread()).subscribe(
            { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page(it)))) },
            { fragment.onNetworkConnectionNotAvailable() }
        )
    )
}
