package core.datalogging.start

import io.reactivex.Completable

/** Leaves onboarding for the app's next step. */
interface OnboardingStarter {
    fun start(): Completable
}
