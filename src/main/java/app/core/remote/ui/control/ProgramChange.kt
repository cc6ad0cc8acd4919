package app.core.remote.ui.control

import app.remote.program.RemoteControlPresenter
import io.reactivex.functions.Action
import io.reactivex.functions.Predicate

/** A program change the user asked for went through. */
class ProgramChangeCallback(private val presenter: RemoteControlPresenter) : Action {
    override fun run() = presenter.onProgramChanged()
}

/** A program change the hearing aids refuse (none connected) ends quietly: the picker keeps the running program. */
class ProgramChangeResultCallback private constructor() : Predicate<Throwable> {
    override fun test(error: Throwable) = error is IllegalStateException

    companion object {
        @JvmField
        val INSTANCE = ProgramChangeResultCallback()
    }
}
