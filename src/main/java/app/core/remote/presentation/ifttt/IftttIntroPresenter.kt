package app.core.remote.presentation.ifttt

import android.content.Intent
import android.net.Uri
import app.core.entry.ReentrySource
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.ifttt.IftttSettings
import app.ifttt.IftttSettingsModel
import app.ifttt.loader.IftttLoaderDirections
import app.network.NetworkChangeModel
import com.ixtatix.analytics.tracking.UiActionTracker
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.events.UiActionEvent
import com.ixtatix.remotecontrol.presentation.ifttt.BaseIftttIntroFragment
import com.ixtatix.remotecontrol.presentation.ifttt.IftttLoaderArguments
import io.reactivex.functions.Consumer

/** The IFTTT intro: get started goes on through the loader when the phone is online; learn more opens the brand's IFTTT page. */
class IftttIntroPresenter(
    val view: BaseIftttIntroFragment,
    val networkChangeModel: NetworkChangeModel,
    val iftttSettingsModel: IftttSettingsModel,
    val schedulerProvider: SchedulersProvider
) : BasePresenter() {
    val getStartedTracker = GetStartedTracker
}

/** Logs the tap on get started. */
object GetStartedTracker {
    fun track() = UiActionTracker.logUiAction(UiActionEvent.TriggerSource.GET_STARTED, ScreenIdentifier.IFTTT_INTRODUCTION)
}

/** Online, back to the loader to go on; offline, the no-internet dialog. */
class NetworkChangeAction(private val presenter: IftttIntroPresenter) : Consumer<Boolean> {
    override fun accept(connected: Boolean) {
        if (connected) presenter.view.navController.navigate(IftttLoaderDirections(IftttLoaderArguments(ReentrySource.INTRO, true)))
        else presenter.view.showDialog()
    }
}

/** Opens the brand's page about IFTTT. */
class RetrySuccessAction(private val presenter: IftttIntroPresenter) : Consumer<IftttSettings> {
    override fun accept(settings: IftttSettings) = presenter.view.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(settings.readMore)))
}

/** The pages could not be had: the no-internet dialog. */
class RetryErrorAction(private val presenter: IftttIntroPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.view.showDialog()
}
