/*
 * Reads the signed-in user's e-mail and consents from the account backend through account(), which
 * checks the network and the sign-in first. Every call is wrapped in fromCallable or fromAction,
 * so those checks run on subscription, not when the method is called. Consents are cached in
 * memory per type.
 */
package app.consent

import app.network.NetworkChangeModel
import com.dtc.auth.AuthManager
import com.ixtatix.common.utility.NetworkError
import com.ixtatix.domain.ConsentType
import com.vendor.account.AccountServer
import data.repository.UserEmailRepository
import io.reactivex.Completable
import io.reactivex.Single

/** The signed-in user's account on the account backend: the e-mail address and the consents. */
class AccountRepository(
    private val server: AccountServer,
    private val authManager: AuthManager,
    private val network: NetworkChangeModel
) : ConsentStateProvider, ConsentStateChanger, UserEmailRepository {
    /**
     * Cache lost with this instance; a missing entry reads as not given.
     */
    private val consents = mutableMapOf<ConsentType, Boolean>()

    /** The signed-in account, once the phone is online and someone is signed in. */
    private fun account(): AccountServer.Account {
        // The offline check comes before the sign-in check, so offline gives NoNetworkError even
        // when signed out.
        if (!network.isConnected()) throw NetworkError.NoNetworkError()
        return authManager.account?.let(server::account) ?: throw NetworkError.NotAuthorizedException()
    }

    override fun getUserEmail(): Single<String> = Single.fromCallable { account().email }

    /**
     * Synchronous and cache-only: it never contacts the backend, and an unfetched type reads
     * false.
     */
    override fun getConsentState(type: ConsentType) = ConsentState(consents[type] ?: false)

    override fun getConsentState(type: ConsentType, forceRefresh: Boolean): Single<ConsentState> = Single.fromCallable {
        // Fetches only when forced or not cached; a key the backend lacks is cached as false.
        if (forceRefresh || type !in consents) consents[type] = account().consents[type.name] ?: false
        getConsentState(type)
    }

    override fun declineConsent(type: ConsentType): Completable = Completable.fromAction {
        // The backend is written first; if account() throws, the cache stays as it was.
        account().consents[type.name] = false
        consents[type] = false
    }

    override fun declineAllConsents(): Completable = Completable.fromAction {
        val account = account()
        // One account lookup, then each type is cleared by its enum name on the backend and in the
        // cache.
        ConsentType.values().forEach { account.consents[it.name] = false; consents[it] = false }
    }
}
