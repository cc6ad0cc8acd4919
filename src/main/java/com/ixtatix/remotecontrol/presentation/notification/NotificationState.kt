package com.ixtatix.remotecontrol.presentation.notification

/** What the ongoing hearing-aid notification shows. */
enum class NotificationState { DISCONNECTED, DEMO, BLUETOOTH_OFF, CONNECTING, CONNECTED }
