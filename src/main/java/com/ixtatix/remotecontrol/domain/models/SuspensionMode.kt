package com.ixtatix.remotecontrol.domain.models

/** Whether the hearing aids take volume changes for the streamed sound. */
enum class SuspensionMode { READY, SUSPENDED }
