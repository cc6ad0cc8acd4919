/*
 * A sealed set of IFTTT actions: a program change, three volume actions each carrying a level, and
 * a played message.
 */
package app.core.remote.presentation.notification

/** An IFTTT action that reached the phone. */
sealed class IftttNotificationAction {
    /**
     * This is not an action itself, only the payload of ProgramChanged.
     */
    class Program(@JvmField val name: String)

    class ProgramChanged(@JvmField val program: Program) : IftttNotificationAction()

    class VolumeIncreased(@JvmField val volumeLevel: Int) : IftttNotificationAction()

    class VolumeDecreased(@JvmField val volumeLevel: Int) : IftttNotificationAction()

    class VolumeChanged(@JvmField val volumeLevel: Int) : IftttNotificationAction()

    class MessagePlayed(@JvmField val message: String) : IftttNotificationAction()
}
