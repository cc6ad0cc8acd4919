/*
 * Opens a web address in a Custom Tab whose toolbar uses the app's navigator toolbar color; the
 * Context given at construction is used both to read that color and to launch the tab.
 */
package app.browser;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.lehiso.remotelink.R;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTabsLauncher {

    public final Context context;

    public CustomTabsLauncher(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public final void openWebPage(String webPage) {
        Intrinsics.checkParameterIsNotNull(webPage, "webPage");
        var builder = new CustomTabsIntent.Builder()
                .setToolbarColor(context.getColor(R.color.web_view_navigator_toolbar_color));
        Intrinsics.checkExpressionValueIsNotNull(builder, "CustomTabsIntent.Builder…navigator_toolbar_color))");
        var intent = builder.build();
        Intrinsics.checkParameterIsNotNull(webPage, "$this$toUri");
        // The string is parsed as given; no scheme or format check happens before the launch.
        var uri = Uri.parse(webPage);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        intent.launchUrl(context, uri);
    }
}
