// Stand-in for the hearing-aid BLE SDK: how the app is working with the hearing aids — looking for
// them over Bluetooth (BLE), connected to them (CM), or running the demo pair (DEMO).
package com.weldefen.blegenericmodule.ble.manager

enum class OperationMode { BLE, CM, DEMO }
