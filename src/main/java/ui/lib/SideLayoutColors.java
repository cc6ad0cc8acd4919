/*
 * Re-exports the navigation bar's colour resource ids, as a normal set and an alternative set,
 * each with bar, title and widget entries. The values are resource ids, not ARGB colours, so they
 * must be resolved through a Context before use.
 */
package ui.lib;

import com.lehiso.remotelink.R;

/** Colours the code reads here; they are the resource ones. */
public final class SideLayoutColors {
    public static final int navigation_bar_color = R.color.navigation_bar_color;
    public static final int navigation_bar_title_color = R.color.navigation_bar_title_color;
    public static final int navigation_bar_widgets_color = R.color.navigation_bar_widgets_color;
    public static final int navigation_bar_alternative_color = R.color.navigation_bar_alternative_color;
    public static final int navigation_bar_alternative_title_color = R.color.navigation_bar_alternative_title_color;
    public static final int navigation_bar_alternative_widgets_color = R.color.navigation_bar_alternative_widgets_color;
}
