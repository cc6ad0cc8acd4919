/*
 * Waits for the first global layout of triggerView, then unregisters itself and passes revealView
 * to a visibility helper.
 */
package app.settings.nav;

import android.view.View;
import android.view.ViewTreeObserver;

@SuppressWarnings("checkstyle:missingjavadoc")
public final class RevealOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    public final View triggerView;
    public final View revealView;

    public RevealOnLayoutListener(View triggerView, View revealView) {
        this.triggerView = triggerView;
        this.revealView = revealView;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the listener act once; otherwise every later layout pass
        // would call the helper again.
        triggerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        b.h.a.b.d.m.p.ViewHelpers.setVisible(revealView, true, 0, 2);
    }
}
