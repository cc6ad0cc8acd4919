package model.onboarding

import app.core.schedulers.SchedulersProvider
import com.ixtatix.ble.BleServiceRepository

/** What onboarding needs to know where the app goes next. */
class OnboardingModel(@JvmField val repository: BleServiceRepository, @JvmField val schedulersProvider: SchedulersProvider)
