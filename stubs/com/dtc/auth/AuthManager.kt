// Stand-in for the sign-in library's session (com.dtc.auth): no identity service behind it.
// Signed out until a test's own call signs in (the account's consents are the account backend's).
package com.dtc.auth

class AuthManager {
    /** The signed-in account's e-mail address. */
    var account: String? = null
        private set

    fun isSignedIn() = account != null

    fun signIn(account: String) {
        this.account = account
    }

    fun signOut() {
        account = null
    }
}
