/*
 * A container view that shows the turn-on-Bluetooth button from view_no_bluetooth and forwards its
 * clicks to a caller-supplied callback. Callers assign onTurnOnBluetoothButtonClicked and can hide
 * the button with setTurnOnBluetoothButtonVisible.
 */
package com.ixtatix.remotecontrol.presentation.common.noBluetooth

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lehiso.remotelink.R
import com.ixtatix.ui.RemoteControlButton

class NoBluetoothView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The `{}` initializer writes the backing field directly, so the setter, and its listener
     * registration, runs only on later assignments.
     */
    var onTurnOnBluetoothButtonClicked : () -> Unit = {}
        set(value) {
            field = value

            // Each assignment passes the new callback to the helper for the same button, on top of
            // the listener that init sets.
            b.h.a.b.d.m.p.ViewHelpers.setThrottledClickListener(findViewById<RemoteControlButton>(R.id.turnOnBluetoothButton), onClick = onTurnOnBluetoothButtonClicked)
        }


    init {
        orientation = VERTICAL
        b.h.a.b.d.m.p.ViewHelpers.inflateInto(this, R.layout.view_no_bluetooth)
        // The lambda reads the property on every click, so it calls whichever callback is current,
        // not the one present at init.
        findViewById<RemoteControlButton>(R.id.turnOnBluetoothButton).setOnClickListener { onTurnOnBluetoothButtonClicked() }
    }

    fun setTurnOnBluetoothButtonVisible(visible: Boolean) {
        b.h.a.b.d.m.p.ViewHelpers.setVisible(findViewById<RemoteControlButton>(R.id.turnOnBluetoothButton), visible = visible)
    }
}
