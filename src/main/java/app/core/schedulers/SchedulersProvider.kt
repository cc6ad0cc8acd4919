package app.core.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Where work runs: the main thread for the screens, background threads for the rest. */
interface SchedulersProvider {
    fun ui(): Scheduler
    fun mainThread(): Scheduler = ui()
    fun main(): Scheduler = ui()
    fun observe(): Scheduler = ui()
    fun scheduler(): Scheduler = ui()
    fun io(): Scheduler
    fun background(): Scheduler = io()
    fun computation(): Scheduler

    /** The app's schedulers. */
    object Default : SchedulersProvider {
        override fun ui(): Scheduler = AndroidSchedulers.mainThread()
        override fun io(): Scheduler = Schedulers.io()
        override fun computation(): Scheduler = Schedulers.computation()
    }
}
