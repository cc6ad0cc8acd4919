package app.authorization

/** The social sign-ins the sign-in library offers. */
class ThirdPartyAuthorization(private val apple: Boolean, private val google: Boolean, private val facebook: Boolean) {
    fun isAppleAvailable() = apple
    fun isGoogleAvailable() = google
    fun isFacebookAvailable() = facebook
    fun isSocialEnabled() = apple || google || facebook
}
