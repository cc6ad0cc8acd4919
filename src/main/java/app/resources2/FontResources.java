/*
 * Six named int constants with consecutive values from 2131230720 to 2131230725. font_bold alone
 * is assigned in the static initializer, so it is read at run time rather than inlined.
 */
package app.resources2;

public final class FontResources {

    public static final int font_bold;

    public static final int font_normal = 2131230721;

    public static final int font_selected_tab = 2131230722;

    public static final int font_unselected_tab = 2131230723;

    public static final int opensans_bold = 2131230724;

    public static final int opensans_regular = 2131230725;

    static {
        font_bold = 2131230720;
    }
}
