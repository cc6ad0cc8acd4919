package com.ixtatix.remotecontrol.presentation.splashScreen

/** What the splash does with the result of an auth link handled by the sign-in library. */
enum class AppLinkOnActivityResult {
    PROCEED_TO_APP,
    RESET_PASSWORD_RECONFIRMED_ERROR,
    RESET_PASSWORD_EXPIRED_ERROR,
    SIGN_UP_RECONFIRMED_SIGNED_IN_ERROR,
    SIGN_UP_RECONFIRMED_SIGNED_OUT_ERROR,
    SIGN_UP_EXPIRED_ERROR
}
