/*
 * A BaseNavigationBar that inflates its own layout, which holds a toolbar and a StatusBarView, and
 * clears its state list animator. The attribute constructor reads three styleable flags.
 * alternative is passed to setupColors, darkStatusBarIcons is forwarded to the status bar child,
 * and adjustToStatusBar, true by default, drives that child's visibility. The single-argument
 * constructor reads no attributes and never calls setupColors.
 */
package com.ixtatix.ui.components.navigationBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.resources3.SideLayoutIds;
import app.resources3.SideLayoutStyles;
import app.resources3.Styleables;
import ui.lib.navbar.BaseNavigationBar;

import com.ixtatix.ui.StatusBarView;

import java.util.HashMap;

/**
 * A NavigationBar Supporting Translucent Status Bars.
 */
public final class PrimaryNavigationBar extends BaseNavigationBar {

    public HashMap viewCache;

    @Override
    public Toolbar findToolbar() {
        // The toolbar is found once and then served from viewCache.
        return (Toolbar) findCachedViewById(SideLayoutIds.privateToolbar);
    }

    public PrimaryNavigationBar(Context context) {
        super(context);
        b.h.a.b.d.m.p.ViewHelpers.inflateInto(this, SideLayoutStyles.view_navigation_bar);
        setStateListAnimator(null);
    }

    public PrimaryNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        b.h.a.b.d.m.p.ViewHelpers.inflateInto(this, SideLayoutStyles.view_navigation_bar);
        setStateListAnimator(null);
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, Styleables.PrimaryNavigationBar);
        // The dark-icons value is only stored on the StatusBarView here. That view applies it to
        // the window when it is attached.
        setupColors(attributes.getBoolean(Styleables.PrimaryNavigationBar_alternative, false));
        ((StatusBarView) findCachedViewById(SideLayoutIds.privateStatusBar)).setDarkStatusBarIcons(
                attributes.getBoolean(Styleables.PrimaryNavigationBar_darkStatusBarIcons, false)
        );
        StatusBarView privateStatusBar = (StatusBarView) findCachedViewById(SideLayoutIds.privateStatusBar);
        b.h.a.b.d.m.p.ViewHelpers.setVisible(privateStatusBar,
                attributes.getBoolean(Styleables.PrimaryNavigationBar_adjustToStatusBar, true), 0, 2);
        attributes.recycle();
    }

    // Looks up a child view once and keeps it for later lookups by the same id.
    public View findCachedViewById(int id) {
        // The map is created on first use. An id that resolves to no child is searched again on
        // each call, because a stored null reads back as a miss.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
