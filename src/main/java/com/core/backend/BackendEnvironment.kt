package com.core.backend

/** The backend the app talks to, named for testers. */
class BackendEnvironment(@JvmField val label: String)
