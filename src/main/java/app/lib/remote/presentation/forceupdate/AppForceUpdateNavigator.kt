/*
 * Holds the activity for the force-update presenter; nothing else is kept.
 */
package app.lib.remote.presentation.forceupdate

import android.app.Activity

class AppForceUpdateNavigator(@JvmField val activity: Activity)
