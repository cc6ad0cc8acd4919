/*
 * Turns each IFTTT notification action into a Completable that runs three stages in order. First
 * comes a check stage built from StoreCheckCallable, StoreCheckFilter and StoreActionFunction.
 * Next, a formatted description of the action is written into the notification history, and last
 * the notification is shown. The history text and the display call are chosen by the action's
 * concrete type, and unhandled types get an empty Completable for that stage. Whether display
 * happens is decided from the settings when apply runs, not when the Completable is subscribed.
 */
package app.ifttt.notification.store;

import app.core.remote.data.history.NotificationHistory;
import app.core.remote.presentation.notification.IftttNotificationAction;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableEmpty;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores ifttt notification actions and displays them when ifttt notifications are enabled.
 */
public final class NotificationStore<T, R> implements Function {

    /**
     * Supplies the notification history, the settings and the display call; every stage reads it.
     */
    public final IftttNotificationInteractor interactor;

    public NotificationStore(IftttNotificationInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Object apply(Object input) {
        // The input must be an IftttNotificationAction; any other type fails with a
        // ClassCastException.
        final var action = (IftttNotificationAction) input;
        Intrinsics.checkParameterIsNotNull(action, "action");
        if (interactor == null) {
            throw null;
        }
        // When StoreCheckFilter rejects the value, the Maybe is empty and flatMapCompletable
        // completes without running StoreActionFunction, and the chain still goes on to the
        // history write and display.
        Completable storeCheck = Single.fromCallable(new StoreCheckCallable(interactor))
                .filter(StoreCheckFilter.INSTANCE)
                .flatMapCompletable(new StoreActionFunction(interactor, action));
        Intrinsics.checkExpressionValueIsNotNull(storeCheck, "Single.fromCallable { if\u2026          }\n            }");
        // Index 0 holds the history write and index 1 the display; concatArray runs them one after
        // the other in that order.
        CompletableSource[] sources = new CompletableSource[2];

        // Store the notification text in the history.
        if (interactor == null) {
            throw null;
        }
        // Computed once and reused for both the history text and the display choice.
        boolean isProgramChanged = action instanceof IftttNotificationAction.ProgramChanged;
        Completable store;
        if (isProgramChanged) {
            NotificationHistory history = interactor.notificationHistory;
            String name = ((IftttNotificationAction.ProgramChanged) action).program.name;
            if (history == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(name, "name");
            // The program name fills the format argument of the program-changed string.
            store = history.store(history.getString(com.lehiso.remotelink.R.string.ifttt_action_programchangeddescription, name));
        } else if (action instanceof IftttNotificationAction.VolumeIncreased) {
            NotificationHistory history = interactor.notificationHistory;
            // The volume level is boxed to an Integer for use as a format argument.
            store = history.store(history.getString(com.lehiso.remotelink.R.string.android_notification_ifttt_volume_increased_description,
                    Integer.valueOf(((IftttNotificationAction.VolumeIncreased) action).volumeLevel)));
        } else if (action instanceof IftttNotificationAction.VolumeDecreased) {
            NotificationHistory history = interactor.notificationHistory;
            store = history.store(history.getString(com.lehiso.remotelink.R.string.android_notification_ifttt_volume_decreased_description,
                    Integer.valueOf(((IftttNotificationAction.VolumeDecreased) action).volumeLevel)));
        } else if (action instanceof IftttNotificationAction.VolumeChanged) {
            NotificationHistory history = interactor.notificationHistory;
            store = history.store(history.getString(com.lehiso.remotelink.R.string.ifttt_action_volumechangeddescription,
                    Integer.valueOf(((IftttNotificationAction.VolumeChanged) action).volumeLevel)));
        } else if (action instanceof IftttNotificationAction.MessagePlayed) {
            NotificationHistory history = interactor.notificationHistory;
            String message = ((IftttNotificationAction.MessagePlayed) action).message;
            if (history == null) {
                throw null;
            }
            // The played message is the format argument of the description string.
            Intrinsics.checkParameterIsNotNull(message, "playedMessage");
            store = history.store(history.getString(com.lehiso.remotelink.R.string.ifttt_action_ttsdescription, message));
        } else {
            // Action types without a history text complete immediately instead of failing.
            Intrinsics.checkParameterIsNotNull("Notification not stored, because it is not handled", "message");
            store = CompletableEmpty.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(store, "Completable.complete()");
        }
        sources[0] = store;

        // Display the notification only when ifttt notifications are enabled.
        IftttNotificationInteractor displayInteractor = interactor;
        Completable display;
        // The setting is read now, while apply runs; a change made before subscription does not
        // affect this Completable.
        if (displayInteractor.settings.isIftttNotificationEnabled()) {
            if (isProgramChanged) {
                // The first constructor argument is paired here with the action type: 0 program
                // changed, 1 volume increased, 2 volume decreased, 3 volume changed, 4 message
                // played.
                display = Completable.fromCallable(new unnamed.DisplayNotificationCallable(0, displayInteractor, action));
                Intrinsics.checkExpressionValueIsNotNull(display, "Completable.fromCallable\u2026To(action.program.name) }");
            } else if (action instanceof IftttNotificationAction.VolumeIncreased) {
                display = Completable.fromCallable(new unnamed.DisplayNotificationCallable(1, displayInteractor, action));
                Intrinsics.checkExpressionValueIsNotNull(display, "Completable.fromCallable\u2026          )\n            }");
            } else if (action instanceof IftttNotificationAction.VolumeDecreased) {
                display = Completable.fromCallable(new unnamed.DisplayNotificationCallable(2, displayInteractor, action));
                Intrinsics.checkExpressionValueIsNotNull(display, "Completable.fromCallable\u2026          )\n            }");
            } else if (action instanceof IftttNotificationAction.VolumeChanged) {
                display = Completable.fromCallable(new unnamed.DisplayNotificationCallable(3, displayInteractor, action));
                Intrinsics.checkExpressionValueIsNotNull(display, "Completable.fromCallable\u2026dTo(action.volumeLevel) }");
            } else if (action instanceof IftttNotificationAction.MessagePlayed) {
                display = Completable.fromCallable(new unnamed.DisplayNotificationCallable(4, displayInteractor, action));
                Intrinsics.checkExpressionValueIsNotNull(display, "Completable.fromCallable\u2026Message(action.message) }");
            } else {
                // Types not matched above go to the interactor's own display method.
                display = displayInteractor.display(action);
            }
        } else {
            Intrinsics.checkParameterIsNotNull("Notification not displayed, because ifttt notification disabled", "message");
            display = CompletableEmpty.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(display, "Completable.complete()");
        }
        sources[1] = display;
        // Stages run strictly in sequence and an error in any stage ends the chain, so an error in
        // the check stage prevents both the history write and the display.
        return storeCheck.andThen(Completable.concatArray(sources));
    }

}
