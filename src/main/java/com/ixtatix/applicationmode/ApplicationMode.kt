package com.ixtatix.applicationmode

/** Whether the app works with real hearing aids over Bluetooth LE or with demo ones. */
enum class ApplicationMode {
    BLE,
    DEMO
}
