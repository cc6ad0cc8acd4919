/*
 * Builds a vertical options panel with five noise modulation variants in a RecyclerView and a
 * NoiseEqualizerView for band attenuation. Callers push state in through modulationViewEntity and
 * bandAttenuationViewEntity, which move the adapter selection and the equalizer progress. User
 * input flows back out through the entity's onModulationSelected for variant clicks, and through
 * onBandAttenuationChanged, behind a Debouncer, for equalizer changes. After the first layout
 * pass, a one-shot listener pads the list so the items spread evenly, and detaching from the
 * window cancels any pending debounced callback.
 */
package com.ixtatix.remotecontrol.presentation.lorranor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import app.util.HearingAidUtils
import app.remote.common.timing.Debouncer
import app.lorranor.noise.NoiseVariantAdapter
import app.lorranor.noise.NoiseVariantItem
import app.remote.ui.equalizer.model.BandAttenuation
import com.lehiso.remotelink.R
import com.ixtatix.remotecontrol.domain.models.lorranor.NoiseVariantModulationEntity
import androidx.recyclerview.widget.RecyclerView

class LorranorAdvancedOptionsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One-shot listener that pads the list with the computed item spacing on both sides and then
     * unregisters itself. It runs at layout time because the spacing needs the list's measured
     * width, which is zero before layout.
     */
    private class GlobalLayoutListener(
            private val observedView: View,
            private val view: LorranorAdvancedOptionsView
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            view.findViewById<RecyclerView>(R.id.noiseVariations).updatePadding(
                    left = view.calculateItemSpacing(),
                    right = view.calculateItemSpacing(),
                    top = 0,
                    bottom = 0
            )

            observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * The selection is updated before the backing field is stored. A variant click does not change
     * the selection; it only forwards the variant to the current entity's onModulationSelected, so
     * the highlight moves only when a caller assigns a new entity here.
     */
    var modulationViewEntity: LorranorModulationViewEntity = LorranorModulationViewEntity.DEFAULT
        set(value) {
            setCurrentNoiseModulation(value.modulation)
            field = value
        }

    var bandAttenuationViewEntity: BandAttenuation = BandAttenuation.DEFAULT
        set(value) {
            field = value
            setBandAttenuation(value)
        }

    var onBandAttenuationChanged: ((BandAttenuation) -> Unit)? = null
        set(value) {
            field = value
            // A null listener unhooks the debouncer from the equalizer, so user changes are not
            // reported at all. Any non-null listener wires in the debouncer, which reads this
            // property again when it fires and so always calls the latest listener.
            val newDebouncer = if (value != null) bandAttenuationDebouncer else null
            findViewById<NoiseEqualizerView>(R.id.noiseEqualizerView).setOnAttenuationChangedByUserCallback(newDebouncer)
        }

    private val bandAttenuationDebouncer =
            Debouncer<BandAttenuation>(onDebouncedCallback = { onBandAttenuationChanged?.invoke(it) })

    private val noiseVariantClickListener: (NoiseVariantItem) -> Unit = { noiseVariantItem ->
        modulationViewEntity.onModulationSelected.invoke(noiseVariantItem.variant)
    }

    private val noiseVariantItems by lazy {
        listOf(
            NoiseVariantItem(NoiseVariantModulationEntity.OFF, R.drawable.ic_modulation_off),
            NoiseVariantItem(NoiseVariantModulationEntity.TRANQUIL, R.drawable.ic_modulation_tranquil),
            NoiseVariantItem(NoiseVariantModulationEntity.MILD, R.drawable.ic_modulation_mild),
            NoiseVariantItem(NoiseVariantModulationEntity.SPIRITED, R.drawable.ic_modulation_spirited),
            NoiseVariantItem(NoiseVariantModulationEntity.BUSTLING, R.drawable.ic_modulation_bustling)
        )
    }

    private val noiseVariantsAdapter by lazy {
        NoiseVariantAdapter(noiseVariantItems, noiseVariantClickListener)
    }

    override fun onDetachedFromWindow() {
        // drops a pending debounced callback
        bandAttenuationDebouncer.pendingRunnable?.let { bandAttenuationDebouncer.handler.removeCallbacks(it) }
        bandAttenuationDebouncer.pendingRunnable = null
        super.onDetachedFromWindow()
    }

    init {
        HearingAidUtils.setContentLayout(this, R.layout.lorranor_advanced_options_layout)
        orientation = VERTICAL
        // With no item animator, the notifyItemChanged calls that move the selection redraw items
        // without the default change animation.
        findViewById<RecyclerView>(R.id.noiseVariations).itemAnimator = null
        findViewById<RecyclerView>(R.id.noiseVariations).adapter = noiseVariantsAdapter
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, this))
    }

    /**
     * Computes the gap between neighbouring items when all five fill the list width, using integer
     * division: a 1000 px list with 160 px items gives (1000 - 800) / 4 = 50 px. The same value is
     * also used as the left and right padding.
     */
    private fun calculateItemSpacing(): Int {
        val itemSize = context.resources.getDimensionPixelSize(R.dimen.noise_variations_size)
        return ((findViewById<RecyclerView>(R.id.noiseVariations).width - noiseVariantItems.size * itemSize) /
                (noiseVariantItems.size - 1))
    }

    private fun setBandAttenuation(bandAttenuation: BandAttenuation) {
        findViewById<NoiseEqualizerView>(R.id.noiseEqualizerView).setProgressFromBandAttenuation(bandAttenuation)
    }

    private fun setCurrentNoiseModulation(modulation: NoiseVariantModulationEntity) {
        val adapter = noiseVariantsAdapter
        // indexOfFirst yields -1 when the current selection matches no item.
        val previousIndex = adapter.noiseVariants.indexOfFirst { it.variant == adapter.selectedVariant }
        adapter.selectedVariant = modulation
        val newIndex = adapter.noiseVariants.indexOfFirst { it.variant == adapter.selectedVariant }
        // refreshes the previously and the newly selected item
        if (previousIndex != newIndex) {
            // Skipped when both indices match, so an unchanged selection is refreshed only once.
            adapter.notifyItemChanged(previousIndex)
        }
        adapter.notifyItemChanged(newIndex)
    }

}
