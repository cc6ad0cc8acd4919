package app.core.programs

import app.demo.setup.HearingAidProgram

/** The hearing aids' programs and the one they run. */
data class ProgramsState(val availablePrograms: List<HearingAidProgram>, val currentProgram: HearingAidProgram)
