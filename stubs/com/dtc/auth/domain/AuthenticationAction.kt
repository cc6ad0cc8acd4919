// Stand-in for the sign-in library's (com.dtc.auth) outcome of an authentication, by the flow it
// came from.
package com.dtc.auth.domain

class AuthenticationAction(val origin: Origin) {
    enum class Origin { SIGN_UP, SIGN_IN, PASSWORD_RESET }
}
