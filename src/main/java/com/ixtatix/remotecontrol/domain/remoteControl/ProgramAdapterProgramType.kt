package com.ixtatix.remotecontrol.domain.remoteControl

/** The view a program gets on the remote control; ProgramViewHolderFactory picks it by this order. */
enum class ProgramAdapterProgramType { WAITING_FOR_CONNECTION, GENERAL, LORRANOR, REMOTE_MIC, SPECIAL, TV }
