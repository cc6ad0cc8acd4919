/*
 * When called, shows one notification whose text resource and argument depend on the index. Index
 * 0 shows a program change with the program's name. Indexes 1, 2 and 3 show a volume increase,
 * decrease and change with the volume level. Any other value shows a played message.
 */
package unnamed

import app.core.remote.presentation.notification.IftttNotificationAction
import app.ifttt.notification.store.IftttNotificationInteractor
import com.lehiso.remotelink.R
import java.util.concurrent.Callable

/** Shows the notification of one kind of IFTTT action, by the index NotificationStore pairs with it. */
class DisplayNotificationCallable(
    private val index: Int,
    private val interactor: IftttNotificationInteractor,
    private val action: IftttNotificationAction
) : Callable<Unit> {
    /**
     * The action's type must match the index: a mismatched action throws ClassCastException before
     * anything is shown.
     */
    override fun call() = when (index) {
        0 -> interactor.show(R.string.ifttt_action_programchangeddescription, (action as IftttNotificationAction.ProgramChanged).program.name)
        1 -> interactor.show(R.string.android_notification_ifttt_volume_increased_description, (action as IftttNotificationAction.VolumeIncreased).volumeLevel)
        2 -> interactor.show(R.string.android_notification_ifttt_volume_decreased_description, (action as IftttNotificationAction.VolumeDecreased).volumeLevel)
        3 -> interactor.show(R.string.ifttt_action_volumechangeddescription, (action as IftttNotificationAction.VolumeChanged).volumeLevel)
        else -> interactor.show(R.string.ifttt_action_ttsdescription, (action as IftttNotificationAction.MessagePlayed).message)
    }
}
