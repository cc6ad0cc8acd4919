package com.ixtatix.domain

/** What a hearing-aid program is, as its icon shows it. */
enum class ProgramType {
    HEARING_AID_INDEXED_PROGRAM,
    HEARING_AID_PROGRAM,
    HEARING_AID_SPEECH_PROGRAM,
    HEARING_AID_NOISE_PROGRAM,
    HEARING_AID_LORRANOR_PROGRAM
}
