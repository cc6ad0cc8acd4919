/*
 * Base layout for a battery status view. It inflates its content, looks up a left and a right
 * container, and arranges them for a given Side. setupFor sends LEFT and RIGHT to the overridable
 * setupMono, which does nothing here. It handles BOTH itself: both containers are shown, aligned
 * toward each other and spaced using dimension resources.
 */
package app.battery.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.resources3.SideLayoutDimens
import app.resources3.SideLayoutIds
import app.resources3.SideLayoutStyles
import b.h.a.b.d.m.p.ViewHelpers
import com.ixtatix.domain.Side
import com.ixtatix.ui.components.battery.BatteryStatusView

abstract class SideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates the battery status layout into this view
        ViewHelpers.inflateInto(this, SideLayoutStyles.view_battery_status)
    }

    /**
     * These lookups run after the init block because Kotlin runs initializers in declaration
     * order. If they were declared above the inflation, findViewById would return null and the
     * non-null assignment would throw.
     */
    internal var leftLayout: ViewGroup = findViewById(SideLayoutIds.leftLayout)
    internal var rightLayout: ViewGroup = findViewById(SideLayoutIds.rightLayout)

    /**
     * Hook for single-side setup. The base body is empty, so LEFT or RIGHT leaves the layout
     * untouched unless a subclass overrides this.
     */
    open fun setupMono(side: Side) {
    }

    fun setupFor(side: Side) {
        when(side) {
            Side.LEFT, Side.RIGHT -> setupMono(side)
            Side.BOTH -> {
                // The BOTH branch works only on a BatteryStatusView. An instance of any other
                // SideLayout subclass throws ClassCastException here.
                val view = this as BatteryStatusView
                // Both containers are made visible whatever state they had before. The left one is
                // then aligned to its end and the right one to its start, so their contents sit
                // toward the middle.
                ViewHelpers.setVisible(view.leftLayout, true, 0, 2)
                ViewHelpers.setVisible(view.rightLayout, true, 0, 2)

                (view.leftLayout as LinearLayout).gravity = Gravity.END
                (view.rightLayout as LinearLayout).gravity = Gravity.START

                // getDimensionPixelSize converts the resource to whole pixels for the current
                // screen density.
                val hPadding = view.context.resources.getDimensionPixelSize(
                    SideLayoutDimens.hearing_aid_battery_value_horizontal_padding
                )

                // Horizontal padding on the inner side of each layout
                ViewHelpers.setHorizontalPadding(view.leftLayout, 0, hPadding, 1)
                ViewHelpers.setHorizontalPadding(view.rightLayout, hPadding, 0, 2)

                val margin =
                    view.context.resources.getDimensionPixelSize(SideLayoutDimens.spacing_l)
                // Margin on the outer side of each layout
                ViewHelpers.setHorizontalMargins(view.leftLayout, margin, 0, 2)
                ViewHelpers.setHorizontalMargins(view.rightLayout, 0, margin, 1)
            }
        }
    }

}
