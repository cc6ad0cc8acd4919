package app.modules.remote.presentation

/** The verify-e-mail screen: which e-mail was sent to the address. */
interface VerifyEmailView {
    fun showEmailSentMessage(emailAddress: String)
    fun showResetPasswordMessage(emailAddress: String)
}
