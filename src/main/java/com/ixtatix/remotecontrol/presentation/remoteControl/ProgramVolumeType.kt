package com.ixtatix.remotecontrol.presentation.remoteControl

/** The volume a control changes: the hearing aids' own, a streamed one, the tinnitus sound's. */
enum class ProgramVolumeType { MAIN, OBLE, TSG }
