package app.demo.model

import app.core.schedulers.SchedulersProvider
import data.repository.UserEmailRepository
import io.reactivex.Observable

/** The signed-in user's e-mail address, fetched in the background; empty when it can't be had. */
class UserEmailModel(private val repository: UserEmailRepository, private val schedulers: SchedulersProvider) {
    val userEmail: Observable<String>
        get() = repository.getUserEmail().onErrorReturnItem("").subscribeOn(schedulers.io()).toObservable()
}
