package data.repository

import io.reactivex.Single

/** The signed-in user's e-mail address; empty when signed out. */
interface UserEmailRepository {
    fun getUserEmail(): Single<String>
}
