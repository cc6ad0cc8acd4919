package com.ixtatix.common.utility

/** Why a backend call failed. */
sealed class NetworkError : Exception() {
    /** The phone is offline. */
    class NoNetworkError : NetworkError()

    /** The backend refused the call: the user is not signed in. */
    class NotAuthorizedException : NetworkError()
}
