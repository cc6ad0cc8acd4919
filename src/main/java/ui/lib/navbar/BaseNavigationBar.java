/*
 * A toolbar-based navigation bar whose background, title and widget colours are nullable fields
 * that stay unset until setupColors fills them from one of two palettes. Any method that needs a
 * colour goes through a require helper that throws the shared colorsNotInitialized error, so
 * setupColors must run before inflateMenu, and before the first scroll event of a view wired by
 * setupBackgroundColorChanges. Subclasses supply the Toolbar, which menu clicks, the navigation
 * button, menu inflation and widget tinting all act on; the title is a separate view found by id.
 * Scrolling fades the background in over a range capped at the bar's height, and raises the bar
 * once it is scrolled past that height.
 */
package ui.lib.navbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.MenuRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import ui.lib.SideLayoutColors;
import app.resources3.SideLayoutDimens;
import app.resources3.SideLayoutIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public abstract class BaseNavigationBar extends NavigationBarSetup {

    /**
     * Null means setupColors has not run yet; the boxed type keeps "unset" apart from every real
     * colour value.
     */
    @ColorInt public Integer color;
    @ColorInt public Integer titleColor;
    @ColorInt public Integer widgetsColor;

    public BaseNavigationBar(final Context context) { super(context); }

    public BaseNavigationBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private int requireColor() {
        if (color == null) {
            throw NavigationBarUtils.colorsNotInitialized;
        }
        return color;
    }

    private int requireTitleColor() {
        if (titleColor == null) {
            throw NavigationBarUtils.colorsNotInitialized;
        }
        return titleColor;
    }

    private int requireWidgetsColor() {
        if (widgetsColor == null) {
            throw NavigationBarUtils.colorsNotInitialized;
        }
        return widgetsColor;
    }

    public final void setMenuClickListener(final Map<Integer, ? extends Function0<Unit>> mapping) {
        Intrinsics.checkParameterIsNotNull(mapping, "mapping");

        // The whole mapping goes into one listener wrapper, which replaces any menu listener set
        // earlier.
        findToolbar().setOnMenuItemClickListener(new NavigationBarMenuClickListener(mapping));
    }

    public final void setNavigationOnClickListener(final OnClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        findToolbar().setNavigationOnClickListener(listener);
    }

    /**
     * Updates the title text.
     *
     * @param title the new title for this screen.
     */
    public final void setText(final String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");

        // The title view is looked up on every call; if it is missing, the null check throws
        // before the cast.
        final View titleView = this.findViewById(SideLayoutIds.toolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "findViewById<TextView>(R.id.toolbarTitle)");
        ((TextView) titleView).setText(title);
    }

    /**
     * Fades in the navigation bar's background as the scroll view it is mapped to scrolls, and
     * adds an elevation to it once the scroll view has been scrolled past the navigation bar.
     *
     * @param scrollView the scroll view to be mapped to
     */
    public final void setupBackgroundColorChanges(final NestedScrollView scrollView) {
        Intrinsics.checkParameterIsNotNull(scrollView, "scrollView");

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                // The range and base colour are worked out again on each event, so size changes or
                // a later setupColors take effect on the next scroll.
                final int scrollRange = scrollRange(scrollView);

                final int baseColor = requireColor();
                setElevationUponScroll(scrollY);

                // For a 200 px range, scrollY 50 gives a ratio of 0.25 and alpha 63, and 200 or
                // more gives 255; negative overscroll counts as 0. With a range of 0, the NaN at
                // scrollY 0 casts to alpha 0, and any positive scroll gives infinity, which clamps
                // to 255.
                final float ratio = (float) Math.max(scrollY, 0) / scrollRange;
                final int alpha = (int) (Math.min(1f, ratio) * 255f);

                setBackgroundColor(ColorUtils.setAlphaComponent(baseColor, alpha));
            }
        });
    }

    public abstract Toolbar findToolbar();

    public final void inflateMenu(@MenuRes final int menuId, final boolean onlyIfEmpty) {
        // with onlyIfEmpty the menu is inflated only while it has no visible items
        if(onlyIfEmpty) {
            if(! findToolbar().getMenu().hasVisibleItems()) {
                findToolbar().inflateMenu(menuId);
            }
        } else {
            findToolbar().inflateMenu(menuId);
        }

        // Tinting runs on every call, even when nothing was inflated, and throws if setupColors
        // has not run yet.
        NavigationBarUtils.tintToolbar(findToolbar(), requireWidgetsColor());
    }

    /**
     * alternativeStyle picks one of two sets of colour resources; all three fields are set before
     * any of them is applied.
     */
    public final void setupColors(final boolean alternativeStyle) {
        final Context context = this.getContext();
        if(alternativeStyle) {
            color = context.getColor(SideLayoutColors.navigation_bar_alternative_color);
            titleColor = context.getColor(SideLayoutColors.navigation_bar_alternative_title_color);
            widgetsColor = context.getColor(SideLayoutColors.navigation_bar_alternative_widgets_color);
        } else {
            color = context.getColor(SideLayoutColors.navigation_bar_color);
            titleColor = context.getColor(SideLayoutColors.navigation_bar_title_color);
            widgetsColor = context.getColor(SideLayoutColors.navigation_bar_widgets_color);
        }

        this.setBackgroundColor(requireColor());
        this.setTitleColorTo(requireTitleColor());
        this.setWidgetsColorTo(requireWidgetsColor());
    }

    /**
     * A 1000 px child in a 600 px view with 50 px padding top and bottom gives 1000 - 500 = 500,
     * which a 56 px bar caps at 56; a view with no child gives 0.
     */
    private int scrollRange(final NestedScrollView scrollView) {
        final View child = scrollView.getChildAt(0);
        final int scrollRange;
        if(child == null) {
            scrollRange = 0;
        } else {
            final int scrollableHeight = scrollView.getHeight() - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
            scrollRange = Math.max(0, child.getHeight() - scrollableHeight);
        }

        return Math.min(scrollRange, this.getHeight());
    }

    private void setElevationUponScroll(final int scroll) {
        final float elevation;
        // The shadow starts at the bar's height, which is also the largest the fade range can be,
        // so the background is already opaque when the elevation appears.
        if(scroll >= getHeight()) {
            elevation = getResources().getDimensionPixelSize(SideLayoutDimens.toolbar_elevation);
        } else {
            elevation = 0f;
        }

        setElevation(elevation);
    }

    private void setTitleColorTo(final @ColorInt int color) {
        final TextView titleView = findViewById(SideLayoutIds.toolbarTitle);
        // A layout without a title view is allowed here, unlike setText, which throws in that
        // case.
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    private void setWidgetsColorTo(final @ColorInt int color) {
        final Toolbar toolbar = findToolbar();
        // navigation icon
        final Drawable navigationIcon = toolbar.getNavigationIcon();
        // A toolbar with no navigation icon skips this step, but the rest of the toolbar is still
        // tinted.
        if (navigationIcon != null) {
            NavigationBarUtils.tintDrawable(navigationIcon, color);
        }
        NavigationBarUtils.tintToolbar(toolbar, color);
    }
}
