package com.core.app.storage.preferences

import android.content.SharedPreferences

/** The app's stored settings. */
class AppPreferences(@JvmField val sharedPreferences: SharedPreferences)
