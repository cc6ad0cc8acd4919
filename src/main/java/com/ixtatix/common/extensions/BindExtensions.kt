package com.ixtatix.common.extensions

import android.view.View
import androidx.annotation.IdRes

/** The child view with the id, looked up on first use. */
fun <T : View> View.bind(@IdRes id: Int): Lazy<T> = lazy { findViewById<T>(id) }
