package com.ixtatix.domain

/** A consent the user gives to the app's account. */
enum class ConsentType {
    GDPR
}
