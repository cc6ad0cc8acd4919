package app.core.events

import app.core.connection.ConnectionState
import com.weldefen.blegenericmodule.ble.manager.OperationMode

/** A change of the connected hearing aids that the ongoing notification shows. */
sealed class HearingAidEvent {
    class VolumeChangedEvent(val hearingAidData: HearingAidState) : HearingAidEvent()
    class ActiveProgramChangedEvent(val hearingAidData: HearingAidState) : HearingAidEvent()
    class ConnectionStateEvent(val connectionState: ConnectionState) : HearingAidEvent()
    class MicMuteEvent(val hearingAidData: HearingAidState) : HearingAidEvent()
    class OperationModeEvent(val operationMode: OperationMode) : HearingAidEvent()

    /** The connected hearing aid's state when the event happened. */
    class HearingAidState(val volume: Int, val activeProgram: ActiveProgram, val micMute: Boolean)

    class ActiveProgram(val programId: Int)
}
