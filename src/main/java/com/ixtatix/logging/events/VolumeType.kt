package com.ixtatix.logging.events

/** The volume a log event is about: the hearing aids' own, a streamed one, the tinnitus sound's. */
enum class VolumeType { MAIN, OBLE, TSG }
