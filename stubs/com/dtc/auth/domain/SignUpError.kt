// Stand-in for the sign-in library's (com.dtc.auth) error of a sign-up link.
package com.dtc.auth.domain

enum class SignUpError {
    ALREADY_CONFIRMED,
    LINK_EXPIRED
}
