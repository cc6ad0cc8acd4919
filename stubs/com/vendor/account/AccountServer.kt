// Stand-in for the account backend: an in-process server that keeps the user accounts it has
// been told about, with each account's consents (by name: GDPR, MARKETING).
package com.vendor.account

class AccountServer {
    class Account(val email: String) {
        val consents: MutableMap<String, Boolean> = mutableMapOf()
    }

    private val accounts = mutableMapOf<String, Account>()

    fun account(email: String): Account? = accounts[email]

    fun addAccount(email: String) = Account(email).also { accounts[email] = it }
}
