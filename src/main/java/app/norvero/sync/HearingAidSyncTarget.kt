package app.norvero.sync

import android.content.SharedPreferences

/** Where the hearing aids' device information is kept: a repository per side. */
class HearingAidSyncTarget(preferences: SharedPreferences) {
    val repositories = Repositories(DeviceInfoRepository(preferences, "left_"), DeviceInfoRepository(preferences, "right_"))

    class Repositories(val leftRepository: DeviceInfoRepository, val rightRepository: DeviceInfoRepository)
}

/** One side's device information in the preferences, under keys that start with the prefix. */
class DeviceInfoRepository(val preferences: SharedPreferences, prefix: String) {
    val keys = Keys(prefix)

    class Keys(val prefix: String)
}
