/*
 * Keeps one ongoing notification that mirrors a hearing aid's link: connection state, active
 * program, volume and mute. State comes in from the event stream subscribed in init and from the
 * HearingAidNotifier callbacks. Each change writes the fields below and calls
 * scheduleNotificationUpdate, which merges bursts into one Handler post 150 ms later. The posted
 * runnable builds from the current fields through createNotificationBuilder. For CONNECTED and
 * DEMO it uses the custom volume and program layouts, filled by drawProgramList; for any other
 * state it uses the plain standard layout. NotificationViews holds the RemoteViews being filled
 * and creates the PendingIntents behind every button.
 */
package app.notification.widget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.util.SparseIntArray
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import core.bluetooth.BluetoothStateRepository
import app.core.connection.ConnectionState
import app.ui.drawable.IndexedProgramIcon
import app.ui.drawable.NoiseProgramIcon
import app.ui.drawable.SpeechProgramIcon
import app.ui.drawable.StandardProgramIcon
import app.ui.drawable.LorranorProgramIcon
import app.core.events.HearingAidEvent
import app.core.notifier.HearingAidNotifier
import app.core.notifier.NotificationConfiguration
import app.demo.setup.ConnectionModel
import app.core.schedulers.SchedulersProvider
import app.hearingaid.sdk.core.storage.BleAddressStorage
import hearingaid.config.VendorConfiguration
import com.lehiso.remotelink.R
import com.weldefen.blegenericmodule.ble.manager.OperationMode
import com.ixtatix.domain.ProgramType
import com.ixtatix.remotecontrol.presentation.notification.NotificationState
import io.reactivex.Flowable

/**
 * The event subscription, the notifier callbacks and the Handler runnable all read and write these
 * fields. The runnable and createNotificationBuilder use whatever values are current when they
 * run, not the values from when an update was scheduled.
 */
@Suppress("ComplexMethod", "TooManyFunctions")
class NotificationController(
    private val context: Context,
    private val vendorConfiguration: VendorConfiguration,
    private val notificationConfiguration: NotificationConfiguration,
    private val storage: BleAddressStorage,
    private val bluetoothStateRepository: BluetoothStateRepository,
    eventsForNotification: Flowable<HearingAidEvent>,
    schedulersProvider: SchedulersProvider
) : HearingAidNotifier {

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Every notify uses this id, so each post replaces the earlier notification rather than adding
     * another.
     */
    private val notificationId = 1
    /**
     * These two layouts serve the connected and demo states; the runnable swaps in fresh instances
     * after each post.
     */
    private var collapsedRemoteViews = RemoteViews(context.packageName, R.layout.notification_collapsed)
    private var expandedRemoteViews = RemoteViews(context.packageName, R.layout.notification_expanded)
    /**
     * This layout serves the disconnected, connecting and Bluetooth-off states. Unlike the two
     * above it is never replaced, so each build writes its title, subtitle and close button onto
     * the same object.
     */
    private val standardRemoteViews = RemoteViews(context.packageName, R.layout.notification_standard)
    /**
     * Maps program id to program model and is replaced wholesale by onHearingAidReady and
     * updatePrograms. The active id is looked up here for the program name, and drawProgramList
     * draws every entry.
     */
    private val programs = HashMap<Int, ConnectionModel>()
    /**
     * INVALID_PROGRAM_ID (Int.MIN_VALUE) means no program. It is set on BLE mode, when both sides
     * disconnect, and by each non-connected build.
     */
    private var activeProgramId = INVALID_PROGRAM_ID
    /**
     * Holds the last program remembered by setActiveProgramId; drawProgramList compares it with
     * activeProgramId to decide whether to remember again.
     */
    private var previousProgramId = INVALID_PROGRAM_ID
    /**
     * Stays true until drawProgramList first remembers a program, which forces that step even when
     * the active and previous ids already match.
     */
    private var needsProgramRefresh = true
    /**
     * Picks the layout branch in createNotificationBuilder; it stays DISCONNECTED until a
     * connection event or onHearingAidReady changes it.
     */
    private var notificationState = NotificationState.DISCONNECTED
    private val handler = Handler()
    /**
     * Runs on the Handler once per merged burst. DEMO keeps its state while Bluetooth is off, but
     * any other state becomes BLUETOOTH_OFF at post time if the adapter is off, so a stale
     * CONNECTED layout is not posted then.
     */
    private val updateRunnable = Runnable {
        if (notificationState != NotificationState.DEMO && !bluetoothStateRepository.isBluetoothOn())
            notificationState = NotificationState.BLUETOOTH_OFF

        notificationManager.notify(notificationId, createNotificationBuilder().build())
        // A RemoteViews keeps every setter call as a queued action, so fresh instances after the
        // post stop the next build from replaying this one's actions. notificationViews must get
        // the same new objects, because both this class and it write into them.
        collapsedRemoteViews = RemoteViews(context.packageName, R.layout.notification_collapsed)
        expandedRemoteViews = RemoteViews(context.packageName, R.layout.notification_expanded)
        notificationViews.expandedRemoteViews = expandedRemoteViews
        notificationViews.collapsedRemoteViews = collapsedRemoteViews
    }
    /**
     * Starts with the same collapsed and expanded objects as the fields, and the runnable keeps
     * both in step afterwards. The runnable reads this property only when it runs, which is after
     * construction has finished.
     */
    private val notificationViews = NotificationViews(
        programImageViewIds = PROGRAM_IMAGE_VIEW_IDS,
        context = context,
        notificationConfiguration = notificationConfiguration,
        collapsedRemoteViews = collapsedRemoteViews,
        expandedRemoteViews = expandedRemoteViews,
        standardRemoteViews = standardRemoteViews
    )
    /**
     * Program shown in DEMO mode: the first key of the vendor's default programs, or
     * INVALID_PROGRAM_ID when there are none.
     */
    private val defaultProgramId = vendorConfiguration.defaultPrograms.keys.firstOrNull() ?: INVALID_PROGRAM_ID
    private val disconnectedSubtitle = notificationConfiguration.disconnectedSubtitle
    private val connectedSubtitle = notificationConfiguration.connectedSubtitle
    private val connectingSubtitle = notificationConfiguration.connectingSubtitle
    private val notificationText = notificationConfiguration.notificationText
    /**
     * Set by onHearingAidReady and cleared by the next drawProgramList that reaches its remember
     * step.
     */
    private var awaitingInitialDraw: Boolean = false


    /**
     * Callers can read this, but only mute events and onHearingAidReady change it.
     */
    var muteEnabled: Boolean = false
        private set
    /**
     * Reset to 0 whenever the active program changes, and stays there until the next volume event
     * or onHearingAidReady reports a value.
     */
    var volumeLevel: Int = 0
        private set

    companion object {
        /**
         * There are four image slots, so drawProgramList shows at most four programs.
         */
        val PROGRAM_IMAGE_VIEW_IDS = intArrayOf(R.id.imgP1, R.id.imgP2, R.id.imgP3, R.id.imgP4)
        private const val INVALID_PROGRAM_ID = Int.MIN_VALUE
        private const val NOTIFICATION_CHANNEL_ID = "HaChannel"
        private const val NOTIFICATION_CHANNEL_NAME = "Notifications"
        private const val NOTIFICATION_GROUP_NAME = "Notifications"
        /**
         * Delay in milliseconds that scheduleNotificationUpdate waits before posting.
         */
        private const val NOTIFICATION_UPDATE_DELAY = 150L
        private const val VOLUME_CHANGE = "VOLUME_CHANGE"
        private const val VOLUME_MUTE = "VOLUME_MUTE"
        private const val INCREASE = "INCREASE"
        private const val DECREASE = "DECREASE"
        private const val MUTE_VOLUME = "MUTE_VOLUME"
    }

    init {
        // The channel must exist before the first notify; creating it again with the same id does
        // not add a second channel.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        eventsForNotification
            .observeOn(schedulersProvider.scheduler())
            .subscribe {
                // Every branch compares the event with the current field first and schedules an
                // update only on a real change, so repeated events with the same value post
                // nothing.
                when (it) {
                    is HearingAidEvent.VolumeChangedEvent -> {
                        if (it.hearingAidData.volume != volumeLevel) {
                            volumeLevel = it.hearingAidData.volume
                            scheduleNotificationUpdate()
                        }
                    }
                    is HearingAidEvent.ActiveProgramChangedEvent -> {
                        // A program switch shows volume 0 until a volume event reports the new
                        // program's level.
                        if (it.hearingAidData.activeProgram.programId != activeProgramId) {
                            setActiveProgramId(it.hearingAidData.activeProgram.programId)
                            volumeLevel = 0
                            scheduleNotificationUpdate()
                        }
                    }
                    is HearingAidEvent.ConnectionStateEvent -> {
                        when (it.connectionState) {
                            is ConnectionState.Connecting -> {
                                // Each side reports its own connection: while the other aid is connected the controls stay.
                                if (NotificationState.CONNECTING != notificationState && NotificationState.CONNECTED != notificationState) {
                                    notificationState = NotificationState.CONNECTING
                                    scheduleNotificationUpdate()
                                }
                            }
                            is ConnectionState.Connected -> {
                                // Connected replaces any other state, including BLUETOOTH_OFF and
                                // DEMO.
                                if (NotificationState.CONNECTED != notificationState) {
                                    notificationState = NotificationState.CONNECTED
                                    scheduleNotificationUpdate()
                                }
                            }
                            else -> {
                                // no-op
                            }
                        }
                    }
                    is HearingAidEvent.MicMuteEvent -> {
                        if (it.hearingAidData.micMute != muteEnabled) {
                            muteEnabled = it.hearingAidData.micMute
                            scheduleNotificationUpdate()
                        }
                    }
                    is HearingAidEvent.OperationModeEvent -> {
                        // Only BLE mode is handled here: it drops the active program and shows
                        // DISCONNECTED or BLUETOOTH_OFF depending on the adapter. Other modes
                        // change nothing.
                        when (it.operationMode) {
                            OperationMode.BLE -> {
                                activeProgramId = INVALID_PROGRAM_ID
                                when (bluetoothStateRepository.isBluetoothOn()) {
                                    true -> notificationState = NotificationState.DISCONNECTED
                                    else -> notificationState = NotificationState.BLUETOOTH_OFF
                                }
                                scheduleNotificationUpdate()
                            }
                            else -> {
                                // no-op
                            }
                        }
                    }
                }
            }
    }

    override fun getNotificationId() = notificationId

    /**
     * Takes the full starting snapshot. The program map, volume, mute and awaitingInitialDraw are
     * stored for every mode, but only CM and DEMO set a state and schedule a draw; other modes
     * wait for a later event.
     */
    override fun onHearingAidReady(
        hearingAidPrograms: Map<Int, ConnectionModel>,
        programId: Int,
        volume: Int,
        muted: Boolean,
        operationMode: OperationMode
    ) {
        programs.clear()
        programs.putAll(hearingAidPrograms)
        awaitingInitialDraw = true
        volumeLevel = volume
        muteEnabled = muted

        when (operationMode) {
            OperationMode.CM -> {
                setActiveProgramId(programId)
                notificationState = NotificationState.CONNECTED
                scheduleNotificationUpdate()
            }
            OperationMode.DEMO -> {
                // DEMO ignores the programId argument and shows defaultProgramId.
                setActiveProgramId(defaultProgramId)
                notificationState = NotificationState.DEMO
                scheduleNotificationUpdate()
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Builds right away for a caller that posts the result itself, with no delay and without
     * replacing the RemoteViews afterwards. Passing true does not clear an existing BLUETOOTH_OFF
     * state.
     */
    override fun buildNotification(bluetoothOn: Boolean): Notification {
        if (!bluetoothOn) notificationState = NotificationState.BLUETOOTH_OFF
        return createNotificationBuilder().build()
    }

    /**
     * Clears the program and shows the disconnected layout; calling it again while already
     * DISCONNECTED does nothing.
     */
    override fun onBothDisconnected() {
        if (notificationState != NotificationState.DISCONNECTED) {
            activeProgramId = INVALID_PROGRAM_ID
            notificationState = NotificationState.DISCONNECTED
            scheduleNotificationUpdate()
        }
    }

    /**
     * Changes only the content intent and schedules no post. Every build path calls
     * updateContentIntent again, so this choice lasts only until the next build.
     */
    override fun updateBluetoothState(bluetoothOn: Boolean) {
        notificationViews.updateContentIntent(bluetoothOn)
    }

    /**
     * Any Bluetooth change drops the state to DISCONNECTED or BLUETOOTH_OFF, even from CONNECTED;
     * the controls come back only after later connection events.
     */
    override fun onBluetoothStateChanged(bluetoothOn: Boolean) {
        notificationState = if (bluetoothOn) NotificationState.DISCONNECTED else NotificationState.BLUETOOTH_OFF
        scheduleNotificationUpdate()
    }

    /**
     * Replaces the program map. When the active id differs, it remembers the old id and resets
     * volume to 0. The icons are drawn at once into the current expanded views and appear with the
     * delayed post.
     */
    override fun updatePrograms(activeId: Int, newProgramMap: Map<Int, ConnectionModel>) {
        this.programs.clear()
        this.programs.putAll(newProgramMap)
        if (this.activeProgramId != activeId) {
            previousProgramId = activeProgramId
            activeProgramId = activeId
            volumeLevel = 0
        }
        drawProgramList(newProgramMap)
        scheduleNotificationUpdate()
    }

    override fun cancelNotification() {
        // cancelAll removes every notification this app has posted, not only notificationId. A
        // pending update is dropped, so it does not post the notification again.
        handler.removeCallbacks(updateRunnable)
        notificationManager.cancelAll()
    }

    /**
     * Moves the current id into previousProgramId before storing the new one; drawProgramList
     * calls it with the same id to make the two equal.
     */
    private fun setActiveProgramId(programId: Int) {
        previousProgramId = activeProgramId
        this.activeProgramId = programId
    }

    /**
     * Drops any pending run before posting again, so a burst of changes within 150 ms produces one
     * notify using the latest fields.
     */
    private fun scheduleNotificationUpdate() {
        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, NOTIFICATION_UPDATE_DELAY)
    }

    /**
     * Returns a builder with the layout for notificationState. The non-connected branches also
     * reset activeProgramId, so building in those states forgets the active program.
     */
    @Suppress("LongMethod", "ComplexMethod")
    private fun createNotificationBuilder(): NotificationCompat.Builder {
        val builder =
            NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setOngoing(true)
                .setSmallIcon(notificationConfiguration.smallIcon)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setAutoCancel(true)
                .setGroup(NOTIFICATION_GROUP_NAME)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setShowWhen(false)
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)

        when (notificationState) {
            NotificationState.CONNECTED, NotificationState.DEMO -> {
                builder.setSubText(connectedSubtitle)
                val volumeValue = volumeLevel
                // These locals are the current field objects, and notificationViews holds the same
                // instances, so writes through either one reach the same layout.
                val expandedRemoteViews = expandedRemoteViews
                val collapsedRemoteViews = collapsedRemoteViews
                // If the active id is missing from programs, the program name text stays as the
                // fresh layout has it.
                programs.get(activeProgramId)?.run {
                    val programName = storage.programName(programId, side)
                    with(notificationViews) {
                        this.expandedRemoteViews.setTextViewText(R.id.txtProgramName, programName)
                        this.collapsedRemoteViews.setTextViewText(R.id.txtProgramName, programName)
                    }
                }
                // The mute bitmap is set only when muted, but visibility is set in both cases;
                // INVISIBLE keeps the slot's space in the layout.
                if (muteEnabled) {
                    notificationViews.expandedRemoteViews.setImageViewBitmap(R.id.imgMute, notificationViews.muteBitmap)
                    notificationViews.collapsedRemoteViews.setImageViewBitmap(R.id.imgMute, notificationViews.muteBitmap)
                }

                val visibility = if (muteEnabled) View.VISIBLE else View.INVISIBLE
                notificationViews.expandedRemoteViews.setViewVisibility(R.id.imgMute, visibility)
                notificationViews.collapsedRemoteViews.setViewVisibility(R.id.imgMute, visibility)

                // Each button gets its own request code: 889 for volume up, 890 for volume down
                // and 888 for mute. Since all three share one action, equal codes would let
                // FLAG_UPDATE_CURRENT overwrite one button's extras with another's.
                val volIntentUp = notificationViews.createBroadcastIntent(
                    VOLUME_CHANGE,
                    INCREASE,
                    889
                )
                val volIntentDown = notificationViews.createBroadcastIntent(
                    VOLUME_CHANGE,
                    DECREASE,
                    890
                )
                val muteIntent = notificationViews.createBroadcastIntent(
                    VOLUME_MUTE,
                    MUTE_VOLUME,
                    888
                )

                // Tapping the connected and demo layouts always opens the Bluetooth-on activity.
                notificationViews.updateContentIntent(true)

                expandedRemoteViews.setOnClickPendingIntent(R.id.volumeFrameLayout, muteIntent)
                expandedRemoteViews.setOnClickPendingIntent(R.id.volumeIncreaseView, volIntentUp)
                expandedRemoteViews.setOnClickPendingIntent(R.id.volumeDecreaseView, volIntentDown)
                expandedRemoteViews.setOnClickPendingIntent(R.id.expandedLayout, notificationViews.contentIntent)

                collapsedRemoteViews.setOnClickPendingIntent(R.id.volumeFrameLayout, muteIntent)
                collapsedRemoteViews.setOnClickPendingIntent(R.id.volumeIncreaseView, volIntentUp)
                collapsedRemoteViews.setOnClickPendingIntent(R.id.volumeDecreaseView, volIntentDown)
                collapsedRemoteViews.setOnClickPendingIntent(R.id.collapsedLayout, notificationViews.contentIntent)

                expandedRemoteViews.setTextViewText(R.id.txtVolume, volumeValue.toString())
                collapsedRemoteViews.setTextViewText(R.id.txtVolume, volumeValue.toString())

                // The builder keeps these objects, and build() runs after this method returns, so
                // icons drawn by drawProgramList just below still reach the posted notification.
                builder.setCustomBigContentView(expandedRemoteViews)
                builder.setCustomContentView(collapsedRemoteViews)
                drawProgramList(programs)
            }

            NotificationState.DISCONNECTED -> {
                // Non-connected builds clear the active program, so a later connection shows no
                // program until a program event or updatePrograms sets one.
                this.activeProgramId = INVALID_PROGRAM_ID
                builder.setSubText(disconnectedSubtitle)
                // The disconnected and connecting layouts share code 887 because their close
                // intents are identical; Bluetooth off uses 886.
                configureNotificationLayout(builder,notificationConfiguration.title, 887)
            }
            NotificationState.BLUETOOTH_OFF -> {
                this.activeProgramId = INVALID_PROGRAM_ID
                builder.setSubText(disconnectedSubtitle)
                configureNotificationLayout(builder,notificationConfiguration.bluetoothOffTitle, 886)
            }

            NotificationState.CONNECTING -> {
                this.activeProgramId = INVALID_PROGRAM_ID
                builder.setSubText(connectingSubtitle)
                configureNotificationLayout(builder, notificationConfiguration.title, 887)
            }
        }
        return builder
    }

    /**
     * Maps each program id to an icon resource in a SparseIntArray, which orders keys ascending,
     * so slot order follows program id rather than map order. For example, ids 5, 1 and 3 fill
     * slots 0 to 2 with 1, 3 and 5; with active id 3, slot 1 is highlighted and slot 3 is hidden.
     * Icons go only into the expanded layout.
     */
    private fun drawProgramList(hearingAidPrograms: Map<Int, ConnectionModel>) {
        val programIconArray = SparseIntArray()

        for (program in hearingAidPrograms.values) {
            val programId = program.programId
            // This when is an expression over ProgramType, so each new type needs its own branch
            // here.
            val programIcon = when (program.programType) {
                ProgramType.HEARING_AID_PROGRAM -> StandardProgramIcon(programId).drawableResId()
                ProgramType.HEARING_AID_INDEXED_PROGRAM -> IndexedProgramIcon(programId).drawableResId()
                ProgramType.HEARING_AID_LORRANOR_PROGRAM -> LorranorProgramIcon().drawableResId()
                ProgramType.HEARING_AID_NOISE_PROGRAM -> NoiseProgramIcon().drawableResId()
                ProgramType.HEARING_AID_SPEECH_PROGRAM -> SpeechProgramIcon().drawableResId()
            }
            // A repeated programId overwrites the earlier icon.
            programIconArray.put(programId, programIcon)
        }
        if (programIconArray.indexOfKey(this.activeProgramId) < programIconArray.size()) {
            val rv = expandedRemoteViews
            val imgCount = programIconArray.size()
            // This is negative when the active id is absent, so no slot matches and every icon is
            // drawn as inactive.
            val activeIndex = programIconArray.indexOfKey(activeProgramId)
            // Only the first four entries get a slot; any further programs are not shown.
            for (index in PROGRAM_IMAGE_VIEW_IDS.indices) {
                when {
                    imgCount <= index -> rv.setViewVisibility(PROGRAM_IMAGE_VIEW_IDS[index], View.GONE)
                    activeIndex == index -> {
                        notificationViews.bindProgramIcon(index, rv, programIconArray, true)
                    }
                    else -> {
                        notificationViews.bindProgramIcon(index, rv, programIconArray, false)
                    }
                }

            }
            // remember the program that was drawn, except on the first draw after the hearing aid is ready
            when {
                awaitingInitialDraw -> awaitingInitialDraw = false
                this.activeProgramId != previousProgramId || needsProgramRefresh -> {
                    setActiveProgramId(this.activeProgramId)
                    needsProgramRefresh = false
                }
            }
        }
    }

    /**
     * Fills the standard layout for every non-connected state and makes it the collapsed content,
     * using tag as the close button's request code.
     */
    private fun configureNotificationLayout(
        builder: NotificationCompat.Builder,
        notificationTitle: String,
        tag: Int
    ) {
        // This is true only when both stored addresses equal "none". In that case the content
        // intent opens the Bluetooth-off activity; otherwise it opens the Bluetooth-on one.
        val bluetoothOn = storage.leftBleAddress == "none" && storage.rightBleAddress == "none"
        notificationViews.updateContentIntent(!bluetoothOn)
        with(notificationViews) {
            standardRemoteViews.setTextViewText(R.id.notificationTitle, notificationTitle)
            standardRemoteViews.setTextViewText(R.id.notificationSubtitle , notificationText)
            standardRemoteViews.setOnClickPendingIntent(
                R.id.closeButton,
                createBroadcastIntent("CLOSE_NOTIFICATION", "CLOSE_NOTIFICATION", tag)
            )
        }
        // The connected branch puts the content intent on the layout roots, but this path sets it
        // on the builder.
        builder.setContentIntent(notificationViews.contentIntent)
        builder.setCustomContentView(standardRemoteViews)
    }
}
