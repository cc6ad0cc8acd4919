package app.ifttt.notification

import app.core.remote.domain.model.ProgramVolumeModel
import app.core.remote.presentation.notification.IftttNotificationAction
import app.core.volume.VolumeChange
import app.demo.battery.TtsModel
import app.ifttt.notification.store.NotificationStore
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.Side
import io.reactivex.Completable

/**
 * Carries out the IFTTT actions pushed to the phone (data "action": program, volume_up,
 * volume_down, volume or message, with its "value") on the connected hearing aids, on the thread
 * they arrive on, and takes them into the notification store with the volume the aids then have;
 * others, and all while no hearing aid is connected, are left alone.
 */
class IftttActionReceiver(
    private val store: NotificationStore<*, *>,
    private val bleServiceRepository: BleServiceRepository,
    private val volumeModel: ProgramVolumeModel,
    private val ttsModel: TtsModel
) : (Map<String, String>) -> Unit {
    override fun invoke(data: Map<String, String>) {
        val value = data["value"] ?: return
        val aid = bleServiceRepository.connectedAids().firstOrNull() ?: return
        val level = { aid.volume.level.value!! }
        val action = when (data["action"]) {
            "program" -> {
                bleServiceRepository.setCurrentProgram((aid.programs.find { it.name == value } ?: return).id).blockingAwait()
                IftttNotificationAction.ProgramChanged(IftttNotificationAction.Program(value))
            }
            "volume_up" -> {
                volumeModel.setVolume(VolumeChange.VolumeUp, Side.BOTH).blockingAwait()
                IftttNotificationAction.VolumeIncreased(level())
            }
            "volume_down" -> {
                volumeModel.setVolume(VolumeChange.VolumeDown, Side.BOTH).blockingAwait()
                IftttNotificationAction.VolumeDecreased(level())
            }
            "volume" -> {
                bleServiceRepository.write(Side.BOTH) { it.volume.set(value.toInt()) }.blockingAwait()
                IftttNotificationAction.VolumeChanged(level())
            }
            "message" -> {
                ttsModel.speechSynthesizer.speak(value, ttsModel.speechOptions)
                IftttNotificationAction.MessagePlayed(value)
            }
            else -> return
        }
        (store.apply(action) as Completable).subscribe()
    }
}
