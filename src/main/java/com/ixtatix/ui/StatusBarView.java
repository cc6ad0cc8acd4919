/*
 * A view that, once attached, sets its height to the value ViewHelpers.statusBarHeight returns. It
 * also sets or clears the light-status-bar flag on its activity's window according to
 * darkStatusBarIcons. That flag comes from the darkStatusBarIcons attribute, which defaults to
 * false, and it can be changed with the setter. A change only reaches the window on the next
 * applyStatusBarFlags call.
 */
package com.ixtatix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.resources3.Styleables;

public final class StatusBarView extends View {

    public boolean darkStatusBarIcons;

    public StatusBarView(Context context) {
        this(context, null, 0, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, Styleables.StatusBarView, defStyleAttr, defStyleRes);
        darkStatusBarIcons = attributes.getBoolean(Styleables.StatusBarView_darkStatusBarIcons, false);
        attributes.recycle();
    }

    public final boolean getDarkStatusBarIcons() {
        return darkStatusBarIcons;
    }

    public final void setDarkStatusBarIcons(boolean darkStatusBarIcons) {
        this.darkStatusBarIcons = darkStatusBarIcons;
    }

    public final void applyStatusBarFlags() {
        // Both branches touch only the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit, either OR-ing it in or
        // masking it out, so every other system UI flag on the decor view is kept. If the context
        // is not itself an Activity, nothing changes.
        if (darkStatusBarIcons) {
            Context context = getContext();
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        decorView.setSystemUiVisibility(
                                decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
        } else {
            Context context = getContext();
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        decorView.setSystemUiVisibility(
                                decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flags are applied on attach, so a value set earlier from attributes or the setter
        // takes effect here.
        applyStatusBarFlags();
        int statusBarHeight = b.h.a.b.d.m.p.ViewHelpers.statusBarHeight(getContext());
        // The existing layout params are edited and set again, so the new height is picked up by
        // the next layout pass.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = statusBarHeight;
        setLayoutParams(layoutParams);
    }
}
