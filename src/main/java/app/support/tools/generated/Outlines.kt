package app.support.tools.generated

import app.core.schedulers.SchedulersProvider
import io.reactivex.Completable

/** Shared steps of the account screens. */
object Outlines {
    /** The completable's outcome on the main thread; [expression] names it for errors. */
    @JvmStatic
    fun observeOnUi(schedulersProvider: SchedulersProvider, completable: Completable, expression: String): Completable =
        completable.observeOn(schedulersProvider.ui())

    @JvmStatic
    fun newStringBuilder(text: String) = StringBuilder(text)
}
