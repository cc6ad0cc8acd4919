/*
 * Presenters for the tinnitus sound's options. They read the noise variant and band attenuation
 * from both hearing aids through the BLE repository and write the user's choices back. The
 * advanced-options presenter pushes both values to its view, while the favourites presenter
 * combines them into one flag for the restore-defaults button. Every write ignores failure through
 * onErrorComplete, and every subscription goes into the presenter's disposables.
 */
package com.ixtatix.remotecontrol.presentation.lorranor

import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.remote.ui.equalizer.model.BandAttenuation
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.Side
import com.ixtatix.remotecontrol.domain.models.lorranor.NoiseVariantModulationEntity
import io.reactivex.Flowable
import lorranor.control.ui.RestoreDefaultsButtonListener

/** The noise variant the tinnitus sound has, and what picking another does. */
data class LorranorModulationViewEntity(
    val modulation: NoiseVariantModulationEntity,
    val onModulationSelected: (NoiseVariantModulationEntity) -> Unit
) {
    companion object {
        /**
         * Shown until the hearing aids report a value; picking a variant here does nothing.
         */
        val DEFAULT = LorranorModulationViewEntity(NoiseVariantModulationEntity.OFF) {}
    }
}

/** The band attenuation the user sets goes to the hearing aids. */
class LorranorBandAttenuationPresenter(private val bleServiceRepository: BleServiceRepository) : BasePresenter() {
    @JvmField
    var view: LorranorAdvancedOptionsView? = null

    /**
     * Writes all bands of the value to both sides in one call, and discards a failed write.
     */
    fun onBandAttenuationChanged(value: BandAttenuation) = addDisposable(
        bleServiceRepository.write(Side.BOTH) { it.write(it.bandAttenuation, value.bands) }.onErrorComplete().subscribe()
    )
}

fun interface DismissHandler {
    fun dismiss()
}

/** The advanced tinnitus options sheet: shows the hearing aids' noise variant and band attenuation, and sets the variant picked. */
class LorranorAdvancedOptionsPresenter(
    private val bleServiceRepository: BleServiceRepository,
    private val schedulersProvider: SchedulersProvider,
    @JvmField val bandAttenuationPresenter: LorranorBandAttenuationPresenter,
    @JvmField val dismissHandler: DismissHandler
) : BasePresenter() {
    @JvmField
    var view: LorranorAdvancedOptionsView? = null

    override fun start() {
        addDisposable(bleServiceRepository.ofSide(Side.BOTH) { it.noiseModulation }.observeOn(schedulersProvider.ui()).subscribe {
            // The stored ordinal indexes the enum; for example, 2 gives MILD.
            view?.modulationViewEntity = LorranorModulationViewEntity(NoiseVariantModulationEntity.values()[it], ::onModulationSelected)
        })
        addDisposable(bleServiceRepository.ofSide(Side.BOTH) { it.bandAttenuation }.observeOn(schedulersProvider.ui()).subscribe {
            // The raw bands from the hearing aids are wrapped in a BandAttenuation for the view.
            view?.bandAttenuationViewEntity = BandAttenuation.of(it)
        })
    }

    /**
     * Sends the ordinal, the same form the start subscription reads back.
     */
    private fun onModulationSelected(modulation: NoiseVariantModulationEntity) = addDisposable(
        bleServiceRepository.write(Side.BOTH) { it.write(it.noiseModulation, modulation.ordinal) }.onErrorComplete().subscribe()
    )
}

/** The restore-defaults button is enabled while the tinnitus sound differs from its defaults, which it restores. */
class LorranorFavouritesPresenter(private val bleServiceRepository: BleServiceRepository, private val schedulersProvider: SchedulersProvider) : BasePresenter() {
    @JvmField
    var restoreDefaultsListener: RestoreDefaultsButtonListener? = null

    /**
     * combineLatest waits until both values have arrived, then emits true when either one differs
     * from the defaults. For example, OFF with the default bands gives false, which disables the
     * button.
     */
    override fun start() = addDisposable(Flowable.combineLatest(
        bleServiceRepository.ofSide(Side.BOTH) { it.noiseModulation },
        bleServiceRepository.ofSide(Side.BOTH) { it.bandAttenuation },
        { modulation, bands -> modulation != NoiseVariantModulationEntity.OFF.ordinal || bands != BandAttenuation.DEFAULT.bands }
    ).observeOn(schedulersProvider.ui()).subscribe { changed -> restoreDefaultsListener?.invoke(changed) })

    /**
     * Clearing keeps the disposables usable, so start can subscribe again afterwards.
     */
    fun stop() = disposables.clear()

    fun restoreDefaults() = addDisposable(bleServiceRepository.write(Side.BOTH) {
        // Both defaults are written in the same write call to both sides.
        it.write(it.noiseModulation, NoiseVariantModulationEntity.OFF.ordinal)
        it.write(it.bandAttenuation, BandAttenuation.DEFAULT.bands)
    }.onErrorComplete().subscribe())
}
