/*
 * Consumer that stores hearing aid details emitted by a reactive stream into per-side preferences.
 * Each item is cast to HearingAidData, its side picks the left or right repository, and each field
 * is written as a string under that repository's key prefix plus a fixed suffix. The style string
 * comes from styleName, and the program list is stored as comma-joined type names.
 */
package app.norvero.sync

import app.ble.data.HearingAidData
import app.util.HearingAidUtils
import com.demant.ble.domain.HearingAidStyle
import io.reactivex.functions.Consumer

class HearingAidDataSyncer<T>(val target: HearingAidSyncTarget) : Consumer<T> {

    @Suppress("UnsafeCast")
    override fun accept(data: T) {
        // Any item that is not HearingAidData throws ClassCastException here, whatever T is
        // declared as.
        val hearingAidData = data as HearingAidData
        val repositories = target.repositories

        // Get the right repository
        val repository = when (HearingAidUtils.mapSide(hearingAidData.isLeft).ordinal) {
            // Side ordinal 0 selects the left repository and 1 the right; any other ordinal throws
            // before anything is written.
            0 -> repositories.leftRepository
            1 -> repositories.rightRepository
            else -> throw IllegalArgumentException("Not supported hearingAidSide")
        }
        // Save hearing aid data to repo
        HearingAidUtils.storeString(
            repository.preferences,
            repository.keys.prefix + "manufacturer",
            hearingAidData.manufacturer
        )

        HearingAidUtils.storeString(repository.preferences, repository.keys.prefix + "model", hearingAidData.model)

        HearingAidUtils.storeString(
            repository.preferences,
            repository.keys.prefix + "style",
            styleName(hearingAidData)
        )

        HearingAidUtils.storeString(
            repository.preferences,
            repository.keys.prefix + "serial_number",
            hearingAidData.serialNumber
        )

        HearingAidUtils.storeString(
            repository.preferences,
            repository.keys.prefix + "firmware_revision",
            hearingAidData.firmwareRevision
        )

        HearingAidUtils.storeString(
            repository.preferences,
            repository.keys.prefix + "software_revision",
            hearingAidData.softwareRevision
        )

        // Each available program is mapped to a type and the type names are joined with commas, so
        // types named A and B give "A,B", and an empty list stores an empty string.
        val programs = hearingAidData.availablePrograms.map { HearingAidUtils.toProgramType(it) }
        val programTypes = programs.joinToString(
            separator = ",",
            transform = { it.name }
        )
        HearingAidUtils.storeString(repository.preferences, repository.keys.prefix + "program_types", programTypes)
    }

    // Builds the displayed style name from the audiological style and its hearing aid style details
    private fun styleName(hearingAidData: HearingAidData): String {
        val styleInformation = hearingAidData.styleInformation
        // Without a parsed audiological style the raw style string is stored unchanged.
        val audiologicalStyle = styleInformation.audiologicalStyle
            ?: return styleInformation.audiologicalStyleString
        return when (audiologicalStyle.ordinal) {
            // trim drops the joining space when the hearing aid part is empty, so a style string
            // "X" with ordinal 2 gives "X" rather than "X ".
            0 -> {
                val audiologicalStyleString = styleInformation.audiologicalStyleString
                val hearingAidStyle = styleInformation.hearingAidStyle
                // A null hearingAidStyle has a null ordinal, so it falls through to the else
                // branch and adds nothing.
                val hearingAidStyleString: String = when (hearingAidStyle?.ordinal) {
                    1 -> "105"
                    2 -> ""
                    else -> if (hearingAidStyle != null) hearingAidStyle.styleName else ""
                }
                "$audiologicalStyleString $hearingAidStyleString".trim()
            }
            8 -> {
                val audiologicalStyleString = styleInformation.audiologicalStyleString
                val telecoil = styleInformation.hasTelecoil
                // Either the RECHARGEABLE hearing aid style or the isRechargeable flag is enough
                // to count as rechargeable.
                val rechargeable = HearingAidStyle.RECHARGEABLE == styleInformation.hearingAidStyle ||
                    styleInformation.isRechargeable
                // The combined case is checked first, so telecoil plus rechargeable gives "T R"
                // rather than only "T".
                val suffix = when {
                    telecoil && rechargeable -> "T R"
                    telecoil -> "T"
                    rechargeable -> "R"
                    else -> ""
                }
                "$audiologicalStyleString $suffix".trim()
            }
            // These ordinals ignore the style string and store a fixed name.
            10, 11 -> "Mini"
            12 -> "Super Power"
            else -> styleInformation.audiologicalStyleString
        }
    }
}
