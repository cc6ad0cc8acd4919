/*
 * Static helpers for string building and RxJava scheduling. Each scheduler helper first passes its
 * stream to Objects.requireNonNull, which throws a NullPointerException carrying the given
 * message. It then moves subscription to the provider's background scheduler, or delivery to its
 * UI scheduler.
 */
package shared.util;

import app.core.schedulers.SchedulersProvider;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/** Scheduling shared by the app's streams; the message names the stream when it is null. */
public final class RxExtensions {
    private RxExtensions() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends to the builder it is given and returns that same builder, so newBuilder("a")
     * followed by concat with "b" and "c" gives "abc".
     */
    public static StringBuilder concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second);
    }

    public static <T> Flowable<T> subscribeOnBackground(SchedulersProvider schedulers, Flowable<T> flowable, String message) {
        return java.util.Objects.requireNonNull(flowable, message).subscribeOn(schedulers.background());
    }

    public static <T> Flowable<T> applyUiScheduler(SchedulersProvider schedulers, Flowable<T> flowable, String message) {
        return java.util.Objects.requireNonNull(flowable, message).observeOn(schedulers.ui());
    }

    public static Completable observeOnUi(SchedulersProvider schedulers, Completable completable, String message) {
        return java.util.Objects.requireNonNull(completable, message).observeOn(schedulers.ui());
    }
}
