/*
 * Three sliders stacked vertically, each ranging from 0 to BandAttenuation.MAX. A user drag on any
 * slider reports all three positions together as one BandAttenuation, while
 * setProgressFromBandAttenuation moves the sliders without reporting.
 */
package com.ixtatix.remotecontrol.presentation.lorranor

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import app.remote.ui.equalizer.model.BandAttenuation

/** One slider per band of the tinnitus sound; the user's moves are reported. */
class NoiseEqualizerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var callback: ((BandAttenuation) -> Unit)? = null
    private val sliders = List(3) { SeekBar(context).apply { max = BandAttenuation.MAX } }

    init {
        orientation = VERTICAL
        sliders.forEach { slider ->
            addView(slider)
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Changes made in code arrive with fromUser false, so values set from the
                    // hearing aids are not sent back as writes.
                    if (fromUser) callback?.invoke(BandAttenuation.of(sliders.map { it.progress }))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
            })
        }
    }

    fun setOnAttenuationChangedByUserCallback(callback: ((BandAttenuation) -> Unit)?) {
        this.callback = callback
    }

    /**
     * zip stops at the shorter list: extra bands are ignored, and sliders without a band keep
     * their position.
     */
    fun setProgressFromBandAttenuation(bandAttenuation: BandAttenuation) =
        sliders.zip(bandAttenuation.bands).forEach { (slider, value) -> slider.progress = value }
}
