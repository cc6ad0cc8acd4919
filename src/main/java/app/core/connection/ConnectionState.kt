package app.core.connection

/** A hearing aid's connection to the phone. */
sealed class ConnectionState {
    data class Connecting(@JvmField val progress: Int) : ConnectionState()

    object Connected : ConnectionState()

    object Disconnected : ConnectionState()
}
