/*
 * Shows the battery state of each hearing aid side on a SideLayout. Each bind call takes one
 * BatteryViewEntity and updates only that entity's side, so both sides need their own call. For
 * that side it sets a level text, a disconnected label and a disconnected icon. setupMono shows
 * only one side's layout, centres it and strips its horizontal margins and padding.
 */
package com.ixtatix.ui.components.battery

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.lib.ColorIds
import app.resources3.DrawableIds
import app.resources3.SideLayoutIds
import app.ui.lib.StringIds
import app.ui.lib.components.battery.BatteryViewEntity
import app.battery.view.SideLayout
import b.h.a.b.d.m.p.ViewHelpers
import com.ixtatix.domain.Side

class BatteryStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SideLayout(context, attrs, defStyleAttr) {

    /**
     * Both colours are resolved once, at construction, and reused on every bind.
     */
    private val defaultColor = context.getColor(ColorIds.battery_status_view_color_default)
    private val warningColor = context.getColor(ColorIds.battery_status_view_color_warning)

    /**
     * These lookups run after the SideLayout constructor, so the ids must already be in its view
     * hierarchy by then.
     */
    internal var batteryInfoContainer: View = findViewById(SideLayoutIds.batteryInfoContainer)

    internal var batteryLeftLevel: TextView = findViewById(SideLayoutIds.batteryLeftLevel)

    private val batteryLeftText: TextView = findViewById(SideLayoutIds.batteryLeftText)

    internal var batteryDisconnectedLeft: TextView = findViewById(SideLayoutIds.batteryDisconnectedLeft)

    internal var batteryRightLevel: TextView = findViewById(SideLayoutIds.batteryRightLevel)

    private val batteryRightText: TextView = findViewById(SideLayoutIds.batteryRightText)

    internal var batteryDisconnectedRight: TextView = findViewById(SideLayoutIds.batteryDisconnectedRight)

    private fun setBatteryLevelView(entity: BatteryViewEntity) {
        val level = entity.level
        val side = entity.side
        val hasLowBattery = entity.warning
        val connected = entity.connected
        val bluetoothOn = entity.bluetoothOn
        // The level is shown only when the side is connected and Bluetooth is on; in every other
        // case the disconnected view shows a label.
        val showBatteryStatus = connected && bluetoothOn
        val bluetoothOff = !entity.bluetoothOn

        // Bluetooth off is checked first, so it wins over connected: with connected=true and
        // bluetoothOn=false, the "bluetooth off" label appears in the disconnected view.
        val batteryLevel = when {
            bluetoothOff -> context.getString(StringIds.norvero_label_bluetoothoff) // show "bluetooth off" label
            connected -> context.getString(StringIds.battery_level_pattern, level) // show battery level
            else -> context.getString(StringIds.norvero_label_disconnected) // show "Not connected" label
        }

        (if (side.isLeft) batteryLeftLevel else batteryRightLevel).apply {
            text = if (showBatteryStatus) batteryLevel else null
            // Uses the warning colour only while the level is shown and the entity flags low
            // battery.
            setTextColor(if (showBatteryStatus && hasLowBattery) warningColor else defaultColor)
            // INVISIBLE still takes layout space, so switching between the level view and the
            // disconnected view does not move the layout.
            visibility = if (showBatteryStatus) VISIBLE else INVISIBLE
        }

        (if (side.isLeft) batteryDisconnectedLeft else batteryDisconnectedRight).apply {
            // Mirrors the level view, so exactly one of the side's two text views is visible at a
            // time.
            text = if (!showBatteryStatus) batteryLevel else null
            visibility = if (!showBatteryStatus) VISIBLE else INVISIBLE
        }
    }

    private fun setDisconnectedImage(entity: BatteryViewEntity) {
        val side = entity.side
        val connected = entity.connected
        val bluetoothOn = entity.bluetoothOn
        val disconnected = !connected || !bluetoothOn

        // A resource id of 0 makes setCompoundDrawablesWithIntrinsicBounds draw nothing at that
        // position.
        val goneDrawable = 0
        val disconnectedDrawable = DrawableIds.ic_hearing_aid_disconnected_status
        // The icon goes above the text on the right side and below it on the left; for example, a
        // disconnected left side gets only the bottom icon.
        val topDrawable = if (side.isRight && disconnected) disconnectedDrawable else goneDrawable
        val bottomDrawable = if (side.isLeft && disconnected) disconnectedDrawable else goneDrawable

        (if (side.isLeft) batteryLeftText else batteryRightText).setCompoundDrawablesWithIntrinsicBounds(
            goneDrawable, topDrawable, goneDrawable, bottomDrawable
        )
    }

    fun bind(viewEntity: BatteryViewEntity) {
        // When not visible, the child views keep their state from the last bind, because nothing
        // is updated.
        batteryInfoContainer.visibility = if (viewEntity.visible) VISIBLE else INVISIBLE
        if (viewEntity.visible) {
            setBatteryLevelView(viewEntity)
            setDisconnectedImage(viewEntity)
        }
    }

    override fun setupMono(side: Side) {
        ViewHelpers.setVisible(leftLayout, side.isLeft, 0, 2)
        ViewHelpers.setVisible(rightLayout, side.isRight, 0, 2)
        when {
            // The cast throws if the side's layout is not a LinearLayout; if the side is neither
            // left nor right, gravity is left unchanged.
            side.isLeft -> (leftLayout as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
            side.isRight -> (rightLayout as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
        }

        ViewHelpers.clearHorizontalMargins(leftLayout)
        // Clears only the horizontal padding and keeps the top and bottom values.
        leftLayout.setPadding(0, leftLayout.paddingTop, 0, leftLayout.paddingBottom)
        ViewHelpers.clearHorizontalMargins(rightLayout)
        rightLayout.setPadding(0, rightLayout.paddingTop, 0, rightLayout.paddingBottom)
    }
}
