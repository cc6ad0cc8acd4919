package app.remote.ui.equalizer.model

/** The attenuation of the tinnitus sound's low, middle and high band, 0 (none) to [MAX]. */
data class BandAttenuation(val low: Int, val middle: Int, val high: Int) {
    val bands get() = listOf(low, middle, high)

    companion object {
        const val MAX = 10

        @JvmField
        val DEFAULT = BandAttenuation(0, 0, 0)

        fun of(bands: List<Int>) = BandAttenuation(bands[0], bands[1], bands[2])
    }
}
