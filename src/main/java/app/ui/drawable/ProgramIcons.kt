/*
 * Gives each program kind a drawable resource. Numbered programs cycle through four icons by id.
 */
package app.ui.drawable

import com.lehiso.remotelink.R

/** The icon of a program. */
interface ProgramIconProvider {
    val iconRes: Int

    fun drawableResId() = iconRes
}

/**
 * The id modulo 4 picks the icon, so id 5 gives index 1 and ic_program_2. A negative id gives a
 * negative index and throws.
 */
private val numberedIcons = intArrayOf(R.drawable.ic_program_1, R.drawable.ic_program_2, R.drawable.ic_program_3, R.drawable.ic_program_4)

class StandardProgramIcon(programId: Int) : ProgramIconProvider {
    override val iconRes = numberedIcons[programId % numberedIcons.size]
}

/**
 * Same mapping as StandardProgramIcon.
 */
class IndexedProgramIcon(programId: Int) : ProgramIconProvider {
    override val iconRes = numberedIcons[programId % numberedIcons.size]
}

class SpeechProgramIcon : ProgramIconProvider {
    override val iconRes = R.drawable.ic_program_speech
}

class NoiseProgramIcon : ProgramIconProvider {
    override val iconRes = R.drawable.ic_program_noise
}

class LorranorProgramIcon : ProgramIconProvider {
    override val iconRes = R.drawable.ic_program_lorranor
}
