/*
 * An Rx action that writes a debug line to the system log under the tag Pager.
 */
package com.core.app.presentation.pager

import android.util.Log
import io.reactivex.functions.Action

object PagesCompletedAction : Action {
    override fun run() {
        Log.d("Pager", "All pages created")
    }
}
