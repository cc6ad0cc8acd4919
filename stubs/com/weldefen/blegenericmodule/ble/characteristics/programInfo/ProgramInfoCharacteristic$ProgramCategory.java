// Stand-in for the hearing-aid BLE SDK: what a program is for.
package com.weldefen.blegenericmodule.ble.characteristics.programInfo;

public enum ProgramInfoCharacteristic$ProgramCategory { DEFAULT, TELEVISION_STREAMER, GENERIC_STREAMER }
