/*
 * Holds int constants for six font resources, numbered consecutively in name order; callers inline
 * them as compile-time constants.
 */
package app.resources3;

public final class FontIds {
    public static final int font_bold = 2131230720;
    public static final int font_normal = 2131230721;
    public static final int font_selected_tab = 2131230722;
    public static final int font_unselected_tab = 2131230723;
    public static final int opensans_bold = 2131230724;
    public static final int opensans_regular = 2131230725;
}
