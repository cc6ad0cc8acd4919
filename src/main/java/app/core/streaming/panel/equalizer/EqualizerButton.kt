/*
 * When the build supports it, the presenter follows both aids' equalizer state, caches it and
 * shows the button with it. A click writes the inverse of the cached value to both sides.
 */
package app.core.streaming.panel.equalizer

import app.buildflags.BuildFlags
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.Side

interface EqualizerButtonView {
    fun showEqualizerButton(isEqEnabled: Boolean)
    fun hideEqualizerButton()
}

/** The equalizer button shows whether the hearing aids' equalizer is on; a tap switches it. */
class EqualizerButtonPresenter(
    private val bleServiceRepository: BleServiceRepository,
    private val schedulersProvider: SchedulersProvider
) : BasePresenter() {
    private var enabled = false

    fun attachView(view: EqualizerButtonView) {
        // Without equalizer support, the button is hidden and no subscription is made.
        if (!BuildFlags.isEqualizerSupported) return view.hideEqualizerButton()
        addDisposable(bleServiceRepository.ofSide(Side.BOTH) { it.equalizer }
            .observeOn(schedulersProvider.ui())
            .subscribe {
                enabled = it
                view.showEqualizerButton(it)
            })
    }

    /**
     * Write errors are swallowed by onErrorComplete. The button changes only once the repository
     * emits the new state.
     */
    fun onEqualizerButtonClicked() = addDisposable(
        bleServiceRepository.write(Side.BOTH) { it.write(it.equalizer, !enabled) }.onErrorComplete().subscribe()
    )
}
