// Stand-in for the sign-in library's (com.dtc.auth) error of a password-reset link.
package com.dtc.auth.domain

enum class ResetPasswordError {
    ALREADY_CONFIRMED,
    LINK_EXPIRED
}
