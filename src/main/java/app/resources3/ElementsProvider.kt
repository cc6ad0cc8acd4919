package app.resources3

import io.reactivex.Flowable

/** The elements a list shows, as they change. */
interface ElementsProvider<T> {
    fun elements(): Flowable<List<T>>
}
