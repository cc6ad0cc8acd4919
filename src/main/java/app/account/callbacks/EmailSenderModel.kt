package app.account.callbacks

import app.core.schedulers.SchedulersProvider
import app.identity.auth.AuthEmailModel
import app.identity.model.EmailValidationModel

/** What sending the account e-mails takes: the address check and the account backend's e-mails. */
class EmailSenderModel(
    val emailValidationModel: EmailValidationModel,
    val authEmailModel: AuthEmailModel,
    val passwordResetRepository: AuthEmailModel,
    val schedulersProvider: SchedulersProvider
)
