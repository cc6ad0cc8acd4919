package com.ixtatix.common.utility

/** Why a call to the app's backend failed. */
sealed class NetworkError : Exception() {
    /** The phone is offline. */
    class NoNetworkError : NetworkError()

    /** The backend wants a signed-in user. */
    class NotAuthorizedException : NetworkError()
}
