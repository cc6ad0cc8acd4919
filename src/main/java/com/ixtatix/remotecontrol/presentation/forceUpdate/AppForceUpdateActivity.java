/*
 * Shows the screen that blocks use of the app until it is updated, drawing under the status bar
 * and padding its content to clear the system bars. Setting up the views logs a screen event and
 * records this screen as the current one. It then wires the update button to open the store page
 * through the presenter's navigator.
 */
package com.ixtatix.remotecontrol.presentation.forceUpdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.LayoutRes;

import app.logging.events.ScreenLogEvent;
import app.shared.logging.tracking.ScreenTracker;
import app.base.BaseAccountActivity;
import app.core.presenter.BasePresenter;
import app.lib.remote.presentation.forceupdate.AppForceUpdateNavigator;
import app.lib.remote.presentation.forceupdate.AppForceUpdatePresenter;

import com.lehiso.remotelink.R;
import com.ixtatix.logging.events.ScreenIdentifier;
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper;

public final class AppForceUpdateActivity extends BaseAccountActivity {

    public AppForceUpdatePresenter presenter;

    @LayoutRes
    public final int layoutRes = R.layout.activity_app_force_update;

    @Override public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override public BasePresenter getPresenter() {
        return this.presenter;
    }

    @Override public void setupViews() {
        // Content now extends under the status bar, which is why the container padding below is
        // enlarged.
        b.h.a.b.d.m.p.ViewHelpers.drawBehindStatusBar(this);
        ScreenIdentifier screenIdentifier = ScreenIdentifier.UPDATE_REQUIRED;
        // The event pairs this screen with the one recorded before it, and the assignment makes
        // this screen the origin of the next event.
        DataLoggingLoggerWrapper.Companion.getInstance().log(this, new ScreenLogEvent(screenIdentifier, ScreenTracker.currentScreen));
        ScreenTracker.currentScreen = screenIdentifier;
        // Both lookups tolerate a layout without the view: a missing container or button is simply
        // skipped.
        ViewGroup viewGroup = findViewById(R.id.forceUpdateLayoutContainer);
        if (viewGroup != null) {
            // Padding from the layout is kept and added to. The top always grows by
            // b.h.a.b.d.m.p.ViewHelpers.statusBarHeight(this), and the bottom grows only when b.h.a.b.d.m.p.ViewHelpers.hasNavigationBar(this)
            // holds. For example, a top of 16 plus 24 gives 32.
            int paddingBottom = b.h.a.b.d.m.p.ViewHelpers.hasNavigationBar(this) ? b.h.a.b.d.m.p.ViewHelpers.navigationBarHeight(this) + viewGroup.getPaddingBottom() : viewGroup.getPaddingBottom();
            int paddingLeft = viewGroup.getPaddingLeft();
            int paddingTop = viewGroup.getPaddingTop();
            int paddingRight = viewGroup.getPaddingRight();
            viewGroup.setPadding(paddingLeft, b.h.a.b.d.m.p.ViewHelpers.statusBarHeight((Context) this) + paddingTop, paddingRight, paddingBottom);
        }
        Button button = findViewById(R.id.updateButton);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppForceUpdatePresenter presenter = AppForceUpdateActivity.this.presenter;
                    AppForceUpdateNavigator navigator = presenter.navigator;
                    // A trailing ".debug" is stripped if present, so a name like x.debug becomes
                    // x. The literal here has no such suffix and passes through unchanged.
                    String packageName = kotlin.text.StringsKt.removeSuffix("com.example.hearingremote", ".debug");
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    // The VIEW intent carries only the store URL, so the system picks the app that
                    // handles it.
                    navigator.activity.startActivity(intent);
                }
            });
        }
    }
}
