package app.user

/** Whether the user is signed in. */
fun interface UserStateProvider {
    fun isUserLoggedIn(): Boolean
}
