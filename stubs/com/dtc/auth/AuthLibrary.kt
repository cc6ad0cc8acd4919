// Stand-in for the sign-in library's set-up (com.dtc.auth): the app hands it the callbacks it
// reports to (asked for when the library needs them), its settings, its session, and the account
// backend whose e-mails' links it redeems.
package com.dtc.auth

import app.auth.library.contract.AuthLibraryCallbacks
import app.auth.library.contract.AuthLibraryConfig
import com.vendor.account.AccountServer

object AuthLibrary {
    lateinit var callbacks: () -> AuthLibraryCallbacks
    lateinit var config: AuthLibraryConfig
    lateinit var authManager: AuthManager
    lateinit var accountServer: AccountServer
}
