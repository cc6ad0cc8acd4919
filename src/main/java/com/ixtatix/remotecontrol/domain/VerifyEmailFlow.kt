package com.ixtatix.remotecontrol.domain

/** The flow that sent the e-mail the verify-e-mail screen tells of. */
enum class VerifyEmailFlow { CREATE_ACCOUNT, RESET_PASSWORD, UNKNOWN }
