package app.settings

import android.view.View
import android.widget.CompoundButton

/** A row of a settings list: a row that opens something, or a switch. An icon of -1 is none. */
sealed class SettingsItem(val icon: Int, private val text: String, val subtitle: String?) {
    /** Once set, the row shows the account's e-mail as its title. */
    var email: String? = null
    var indicator: ItemIndicator? = null

    val title: String
        get() = email ?: text

    /** The id the list refreshes the row by; 0 for a row nothing refreshes. */
    val id: Long
        get() = when (indicator) {
            ItemIndicator.NOTIFICATION -> SettingsItemIds.IN_APP_MESSAGE_COUNT
            ItemIndicator.BATTERY_LOW -> SettingsItemIds.BATTERY_NOTIFICATION
            ItemIndicator.ANONYMOUS_DATA -> SettingsItemIds.ANONYMOUS_DATA_LOGGING
            null -> 0L
        }

    val iconVisible: Boolean
        get() = icon != -1
    val iconRes: Int
        get() = icon

    /** A row that opens something; [badgeCount] gives the number on its badge. */
    class NavigationItem(
        icon: Int = -1,
        title: String,
        subtitle: String? = null,
        eventHandler: View.OnClickListener? = null,
        val onClick: View.OnClickListener? = eventHandler,
        val badgeCount: (() -> Int?)? = null
    ) : SettingsItem(icon, title, subtitle) {
        /** The Java form; mask bits 2, 4 and 16 take the defaults of subtitle, icon and badge. */
        constructor(title: String, subtitle: String?, icon: Int, onClick: View.OnClickListener?, badgeCount: (() -> Int?)?, mask: Int) : this(
            if (mask and 4 != 0) -1 else icon, title, if (mask and 2 != 0) null else subtitle, onClick, onClick,
            if (mask and 16 != 0) null else badgeCount
        )
    }

    /** A switch; [isChecked] reads its state, [onCheckedChange] gets each change by the user. */
    class SwitchItem(
        icon: Int = -1,
        title: String,
        subtitle: String? = null,
        initialState: (() -> Boolean)? = null,
        eventHandler: CompoundButton.OnCheckedChangeListener? = null,
        val isChecked: () -> Boolean = initialState ?: { false },
        val onCheckedChange: (Boolean) -> Unit = { eventHandler?.onCheckedChanged(null, it) }
    ) : SettingsItem(icon, title, subtitle)
}

/** What a settings row shows that can change while the list is shown. */
enum class ItemIndicator { NOTIFICATION, BATTERY_LOW, ANONYMOUS_DATA }

object SettingsItemIds {
    const val IN_APP_MESSAGE_COUNT = 1L
    const val BATTERY_NOTIFICATION = 2L
    const val ANONYMOUS_DATA_LOGGING = 3L
}
