package app.ifttt.notification.store

import app.core.remote.presentation.notification.IftttNotificationAction
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.Callable

/** Whether the notification history is full. */
class StoreCheckCallable(private val interactor: IftttNotificationInteractor) : Callable<Boolean> {
    override fun call() = interactor.notificationHistory.isFull()
}

/** Lets a full history through. */
object StoreCheckFilter : Predicate<Boolean> {
    override fun test(full: Boolean) = full
}

/** Makes room in the full history for the action's entry: the oldest entry goes. */
class StoreActionFunction(private val interactor: IftttNotificationInteractor, @Suppress("UNUSED_PARAMETER") action: IftttNotificationAction) :
    Function<Boolean, CompletableSource> {
    override fun apply(full: Boolean): CompletableSource = interactor.notificationHistory.removeOldest()
}
