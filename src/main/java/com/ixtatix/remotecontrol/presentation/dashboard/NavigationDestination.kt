package com.ixtatix.remotecontrol.presentation.dashboard

/** Where the dashboard leads on its own. */
enum class NavigationDestination { MY_CLINIC, SETTINGS, NONE }
