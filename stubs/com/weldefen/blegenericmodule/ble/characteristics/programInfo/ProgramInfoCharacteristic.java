// Stand-in for the hearing-aid BLE SDK: the program information a hearing aid reports, of which
// the app reads what a program is for.
package com.weldefen.blegenericmodule.ble.characteristics.programInfo;

public final class ProgramInfoCharacteristic {
    private ProgramInfoCharacteristic() {
    }

    public enum ProgramCategory { DEFAULT, TELEVISION_STREAMER, GENERIC_STREAMER }
}
