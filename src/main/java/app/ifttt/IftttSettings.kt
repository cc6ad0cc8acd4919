package app.ifttt

/** The brand's IFTTT pages, as the IFTTT backend gives them. */
class IftttSettings(val webPage: String, val readMore: String)
