// Stand-in for the Microsoft identity platform client (MSAL, com.microsoft.identity.client): a
// client application made from its configuration file, with no identity service behind it.
package com.microsoft.identity.client

import android.content.Context
import java.io.File

interface IMultipleAccountPublicClientApplication {
    val configuration: String
}

class PublicClientApplication private constructor(override val configuration: String) : IMultipleAccountPublicClientApplication {
    companion object {
        /** Throws IllegalArgumentException for an empty configuration. */
        @JvmStatic
        fun createMultipleAccountPublicClientApplication(context: Context, configFile: File): IMultipleAccountPublicClientApplication =
            PublicClientApplication(configFile.readText().ifEmpty { throw IllegalArgumentException("No configuration") })
    }
}
