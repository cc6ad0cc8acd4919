package lorranor.overview.ui

import com.ixtatix.remotecontrol.presentation.settings.lorranorOverview.FrequencyType

/** A row of the tinnitus overview: its introduction, a program with favourites, or one without. */
sealed class LorranorOverviewItem {
    object IntroductionItem : LorranorOverviewItem()

    /** [frequencies]: the left and right texts of each band. */
    class ProgramItem(
        @JvmField val name: String,
        @JvmField val modulation: Modulation,
        @JvmField val frequencies: Map<FrequencyType, Pair<String, String>>
    ) : LorranorOverviewItem()

    class NoFavouritesItem(@JvmField val name: String) : LorranorOverviewItem()

    enum class Modulation { TRANQUIL, MILD, SPIRITED, BUSTLING, NONE }
}
