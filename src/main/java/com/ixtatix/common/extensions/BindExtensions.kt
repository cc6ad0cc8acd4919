package com.ixtatix.common.extensions

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/** The child view with the id, looked up on first use. */
fun <T : View> View.bind(@IdRes id: Int): Lazy<T> = lazy { findViewById<T>(id) }

/** The fragment's view with the id, looked up on each use: the fragment's view is new each time it is shown. */
fun <T : View> Fragment.bind(@IdRes id: Int): Lazy<T> = object : Lazy<T> {
    override val value: T
        get() = requireView().findViewById(id)

    override fun isInitialized() = view != null
}
