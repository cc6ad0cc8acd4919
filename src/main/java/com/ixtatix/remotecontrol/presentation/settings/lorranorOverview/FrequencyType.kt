package com.ixtatix.remotecontrol.presentation.settings.lorranorOverview

/** The frequency bands of a tinnitus program. */
enum class FrequencyType { LOW, MID, HIGH }
