package app.core.programs

import app.demo.setup.ConnectionModel

/** The hearing aids' programs and the one they run. */
data class ProgramsState(val availablePrograms: List<ConnectionModel>, val currentProgram: ConnectionModel)
