package app.vendor.lorranor

import android.content.SharedPreferences
import com.ixtatix.remotecontrol.presentation.settings.lorranorOverview.FrequencyType
import lorranor.overview.ui.LorranorOverviewItem
import org.json.JSONArray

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

    private companion object {
        const val PROGRAMS = "lorranor_programs"
    }
}
