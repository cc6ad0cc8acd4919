package app.core.entry

/** The step a user comes back to a feature's loader from. */
enum class ReentrySource {
    INTRO,
    AUTHENTICATION,
    CONSENTS
}
