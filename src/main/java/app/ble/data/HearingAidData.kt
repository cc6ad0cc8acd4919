package app.ble.data

import com.demant.ble.HearingAid

/** A hearing aid's device information, as the aid reports it. */
class HearingAidData(aid: HearingAid) {
    val isLeft = aid.isLeft
    val manufacturer = aid.manufacturer
    val model = aid.model
    val serialNumber = aid.serialNumber
    val firmwareRevision = aid.firmwareRevision
    val softwareRevision = aid.softwareRevision
    val availablePrograms = aid.programs.toList()
    val styleInformation = aid.styleInformation
}
