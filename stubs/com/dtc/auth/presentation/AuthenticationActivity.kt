// Stand-in for the sign-in library's (com.dtc.auth) screen: there is no identity service to
// reach, so it gives up at once and returns a cancelled result.
package com.dtc.auth.presentation

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class AuthenticationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
