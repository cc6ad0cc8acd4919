/*
 * Foreground service that keeps the hearing-aid notification in step with Bluetooth and the
 * connected aid, and carries out the notification's button broadcasts. onCreate injects the
 * dependencies, starts in the foreground, registers the receiver for requestAction, then
 * subscribes to Bluetooth with the connected aids and to each side's battery level. readyAid
 * remembers the aid last shown, so only a different aid rebuilds the notification. onDestroy
 * disposes the subscriptions, stops the router, unregisters the receiver and cancels the
 * notification.
 */
package app.notification.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.battery.BatteryLevelState
import app.core.notifier.HearingAidNotifier
import app.core.remote.domain.model.ProgramVolumeModel
import app.core.schedulers.SchedulersProvider
import app.core.volume.VolumeChange
import app.demo.battery.BatteryLevelMapper
import app.demo.battery.TtsModel
import app.demo.model.BatteryModel
import app.demo.notify.BatteryLowNotificationHandler
import app.demo.notify.BatteryLowNotifier
import app.demo.setup.ConnectionModel
import app.notification.local.LocalNotificationManager
import base.app.mode.ApplicationModeProvider
import com.demant.ble.HearingAid
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.Side
import com.ixtatix.remotecontrol.RemoteControlApplication
import com.weldefen.blegenericmodule.ble.manager.OperationMode
import core.bluetooth.BluetoothStateRepository
import core.router.HearingAidManagerRouter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

/**
 * Runs while the app uses the hearing aids: keeps the ongoing hearing-aid notification up to date
 * and carries out its buttons, posts the battery-low notice and speaks the battery levels when
 * voice prompts are on.
 */
class NotificationService : Service() {
    /**
     * These lateinit fields are read only after inject(this) in onCreate; reading one before it is
     * set throws.
     */
    lateinit var router: HearingAidManagerRouter
    lateinit var notifier: HearingAidNotifier
    /**
     * The action that the button broadcasts carry; the receiver's filter matches only this action.
     */
    lateinit var requestAction: String
    lateinit var bleServiceRepository: BleServiceRepository
    lateinit var bluetoothStateRepository: BluetoothStateRepository
    lateinit var applicationModeProvider: ApplicationModeProvider
    lateinit var volumeModel: ProgramVolumeModel
    lateinit var batteryModel: BatteryModel
    lateinit var ttsModel: TtsModel
    lateinit var schedulers: SchedulersProvider
    @JvmField
    val notificationManager = LocalNotificationManager(this)
    private val disposables = CompositeDisposable()
    /**
     * The aid last shown with its programs; null while the notification shows only the Bluetooth
     * state.
     */
    private var readyAid: HearingAid? = null
    private val requests = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = onRequest(intent)
    }

    override fun onCreate() {
        super.onCreate()
        (application as RemoteControlApplication).inject(this)
        // The first notification shows only whether Bluetooth is on, until the subscription below
        // finds a ready aid.
        startForeground(notifier.getNotificationId(), notifier.buildNotification(bluetoothStateRepository.isBluetoothOn()))
        // The buttons' broadcasts come from the app itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(requests, IntentFilter(requestAction), RECEIVER_NOT_EXPORTED)
        else registerReceiver(requests, IntentFilter(requestAction))
        // An aid that becomes ready (connected with Bluetooth on, or the demo pair) shows its
        // programs, volume and mute; a Bluetooth change alone keeps them. Without a ready aid the
        // notification tells whether Bluetooth is on.
        disposables.add(Flowable.combineLatest(bluetoothStateRepository.observe(), bleServiceRepository.connectedAid(), { on, aids -> on to aids })
            .observeOn(schedulers.ui())
            .subscribe { (bluetoothOn, aids) ->
                val demo = applicationModeProvider.isInDemoMode
                // An aid counts only with Bluetooth on or in demo mode; with Bluetooth off outside
                // demo mode, aid is null even when one is listed.
                val aid = aids.firstOrNull()?.takeIf { bluetoothOn || demo }
                when {
                    aid == null -> notifier.onBluetoothStateChanged(bluetoothOn)
                    // The !! reads assume that the active program, volume level and mute state are
                    // already loaded; a null throws inside the subscriber.
                    aid != readyAid -> notifier.onHearingAidReady(aid.programs.associate { it.id to ConnectionModel(it) }, aid.activeProgram.value!!,
                        aid.volume.level.value!!, aid.volume.muted.value!!, if (demo) OperationMode.DEMO else OperationMode.CM)
                    else -> notifier.updateBluetoothState(bluetoothOn)
                }
                // Set on every emission, so after the aid is lost (null), its return counts as a
                // new aid and rebuilds the notification.
                readyAid = aid
            })
        for (side in listOf(Side.LEFT, Side.RIGHT)) {
            // Repeated readings are dropped before the state is built; each subscription below
            // subscribes to this chain on its own.
            val levels = bleServiceRepository.ofSide(side) { it.batteryLevel }.distinctUntilChanged().map { BatteryLevelState(side, it) }
                .observeOn(schedulers.ui())
            // The notice goes out once each time the level falls low.
            disposables.add(levels.distinctUntilChanged { previous, level -> previous.isLow == level.isLow }
                .filter { it.isLow && batteryModel.isBatteryNotificationEnabled }
                .subscribe(BatteryLowNotifier(BatteryLowNotificationHandler(this, this))))
            // Every distinct level is spoken while voice prompts are on, low or not; the mapper
            // turns the state into the spoken text.
            disposables.add(levels.filter { ttsModel.isVoicePromptsEnabled }.map(BatteryLevelMapper(ttsModel))
                .subscribe { ttsModel.speechSynthesizer.speak(it, ttsModel.speechOptions) })
        }
    }

    /** A button of the notification: a volume step, mute, a program, or close. */
    private fun onRequest(intent: Intent) {
        val request = when {
            // Any value other than "INCREASE", including a missing string, steps the volume down.
            intent.hasExtra("VOLUME_CHANGE") -> volumeModel.setVolume(
                if (intent.getStringExtra("VOLUME_CHANGE") == "INCREASE") VolumeChange.VolumeUp else VolumeChange.VolumeDown, Side.BOTH
            )
            intent.hasExtra("VOLUME_MUTE") -> volumeModel.setMute(Side.BOTH)
            // A missing int extra gives 0, and onErrorComplete drops a failed program switch.
            intent.hasExtra("PROGRAM_CHANGE") -> bleServiceRepository.setCurrentProgram(intent.getIntExtra("PROGRAM_CHANGE", 0)).onErrorComplete()
            else -> Completable.fromAction(::stopSelf)
        }
        // Added to the same composite, so a request still running is disposed in onDestroy.
        disposables.add(request.subscribe())
    }

    override fun onDestroy() {
        // Clearing first stops the streams, so none of them reaches the notifier after it is
        // cancelled.
        disposables.clear()
        router.stop()
        unregisterReceiver(requests)
        notifier.cancelNotification()
        super.onDestroy()
    }

    /**
     * Started only, never bound: onBind returns no interface.
     */
    override fun onBind(intent: Intent?) = null
}
