// Stand-in for the sign-in library's session (com.dtc.auth): no identity service behind it.
// Signed out until a test's own call signs in.
package com.dtc.auth

class AuthManager {
    private var account: String? = null

    fun isSignedIn() = account != null

    fun signIn(account: String) {
        this.account = account
    }
}
