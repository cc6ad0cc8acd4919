package app.vendor.lorranor

import android.content.SharedPreferences
import app.remote.ui.equalizer.model.BandAttenuation
import com.demant.ble.HearingAid
import com.ixtatix.remotecontrol.domain.models.lorranor.NoiseVariantModulationEntity
import com.ixtatix.remotecontrol.presentation.settings.lorranorOverview.FrequencyType
import lorranor.overview.ui.LorranorOverviewItem
import org.json.JSONArray
import org.json.JSONObject

/**
 * The tinnitus (lorranor) programs of the hearing aids as the app stored them: whether there are
 * any ("lorranor_programs_available") and, under "lorranor_programs", a JSON list of programs,
 * each with its name and, once the user has favourites, their modulation and left and right
 * frequency texts per band.
 */
class LorranorRepository(@JvmField val sharedPreferences: SharedPreferences) {
    fun programs(): List<LorranorOverviewItem> {
        val programs = JSONArray(sharedPreferences.getString(PROGRAMS, "[]"))
        return (0 until programs.length()).map { index ->
            val program = programs.getJSONObject(index)
            val name = program.getString("name")
            if (!program.has("modulation")) {
                LorranorOverviewItem.NoFavouritesItem(name)
            } else {
                val bands = program.getJSONObject("frequencies")
                LorranorOverviewItem.ProgramItem(
                    name,
                    LorranorOverviewItem.Modulation.valueOf(program.getString("modulation")),
                    FrequencyType.values().filter { bands.has(it.name) }.associateWith { band ->
                        bands.getJSONArray(band.name).let { Pair(it.getString(0), it.getString(1)) }
                    }
                )
            }
        }
    }

    /**
     * Keeps the tinnitus programs of the connected aids. Once the user has changed the tinnitus
     * sound from its defaults, each keeps the modulation and each band's attenuation per side.
     */
    fun store(aids: List<HearingAid>) {
        val sides = listOf(aids.find { it.isLeft }, aids.find { !it.isLeft })
        val favourites = aids.any { it.noiseModulation.value != 0 || it.bandAttenuation.value != BandAttenuation.DEFAULT.bands }
        val programs = JSONArray()
        aids.firstOrNull()?.programs?.filter { it.isLorranor }?.forEach { program ->
            val item = JSONObject().put("name", program.name)
            if (favourites) {
                val modulation = aids.first().noiseModulation.value!!
                item.put("modulation", if (modulation == 0) "NONE" else NoiseVariantModulationEntity.values()[modulation].name)
                item.put("frequencies", JSONObject().apply {
                    FrequencyType.values().forEachIndexed { band, type ->
                        put(type.name, JSONArray(sides.map { aid -> aid?.let { "${-it.bandAttenuation.value!![band]} dB" } ?: "-" }))
                    }
                })
            }
            programs.put(item)
        }
        sharedPreferences.edit().putBoolean(AVAILABLE, programs.length() > 0).putString(PROGRAMS, programs.toString()).apply()
    }

    private companion object {
        const val AVAILABLE = "lorranor_programs_available"
        const val PROGRAMS = "lorranor_programs"
    }
}
