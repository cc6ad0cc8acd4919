// Stand-in for the account backend: an in-process server that keeps the user accounts it has
// been told about, with each account's consents (by name: GDPR, MARKETING), the identity
// configuration published for each app id, and the e-mails it sent (sign-up and password reset,
// each with its link). Requests answer with HTTP status codes.
package com.vendor.account

class AccountServer {
    class Account(val email: String) {
        val consents: MutableMap<String, Boolean> = mutableMapOf()
        var confirmed = true
    }

    class Mail(val to: String, val link: String, val signUp: Boolean) {
        var used = false
    }

    private val accounts = mutableMapOf<String, Account>()
    val configurations: MutableMap<String, String> = mutableMapOf()
    val mails: MutableList<Mail> = mutableListOf()

    fun account(email: String): Account? = accounts[email]

    fun addAccount(email: String) = Account(email).also { accounts[email] = it }

    /** Sends the sign-up e-mail with a link to [link]: 202; 409 when the address has an account. */
    fun signUp(email: String, link: String): Int {
        if (accounts[email]?.confirmed == true) return 409
        accounts.getOrPut(email) { Account(email).apply { confirmed = false } }
        return send(email, link, true)
    }

    /** Sends the password-reset e-mail with a link to [link]: 202; 404 when no account has the address. */
    fun resetPassword(email: String, link: String): Int = if (accounts[email]?.confirmed != true) 404 else send(email, link, false)

    private fun send(email: String, link: String, signUp: Boolean): Int {
        mails += Mail(email, "$link?token=${mails.size + 1}", signUp)
        return 202
    }

    /**
     * Redeems the link of an e-mail: 200, the sign-up confirmed; 409 when the link was used; 410
     * when a later e-mail replaced it. Null for a link no e-mail had.
     */
    fun redeem(link: String): Pair<Mail, Int>? {
        val mail = mails.find { it.link == link } ?: return null
        val status = when {
            mail.used -> 409
            mails.last { it.to == mail.to && it.signUp == mail.signUp } !== mail -> 410
            else -> 200.also { mail.used = true; accounts[mail.to]?.confirmed = true }
        }
        return mail to status
    }
}
