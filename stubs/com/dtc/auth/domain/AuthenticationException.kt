// Stand-in for the sign-in library's (com.dtc.auth) errors of its e-mail requests.
package com.dtc.auth.domain

sealed class AuthenticationException : Exception() {
    class InvalidEmailException : AuthenticationException()
    class AccountAlreadyExistsException : AuthenticationException()
    class AccountNotExistsException : AuthenticationException()
}
