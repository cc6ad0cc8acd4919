package com.ixtatix.common.extensions

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/** The child view with the id, looked up on first use. */
fun <T : View> View.bind(@IdRes id: Int): Lazy<T> = lazy { findViewById<T>(id) }

/** The view with the id in the fragment's current view, looked up on each use, so it outlives a recreated view. */
fun <T : View> Fragment.bind(@IdRes id: Int): Lazy<T> = object : Lazy<T> {
    override val value: T
        get() = requireView().findViewById(id)

    override fun isInitialized() = view != null
}
