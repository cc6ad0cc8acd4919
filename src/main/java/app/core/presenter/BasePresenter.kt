package app.core.presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of every screen presenter. The base screens call its hooks from their lifecycle and
 * dispose its subscriptions when the screen is destroyed.
 */
abstract class BasePresenter {
    @JvmField
    val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun onCreate() {}

    open fun bind() {}

    open fun start() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun observePermissions() {}

    open fun routeToAppLinkTarget() {}

    fun dispose() {
        disposables.clear()
    }
}
