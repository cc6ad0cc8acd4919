package com.ixtatix.domain

/** The consents a user account gives: the privacy policy (GDPR) and marketing. */
enum class ConsentType { GDPR, MARKETING }
