/*
 * Represents one selectable hearing-aid row in the pairing list, inflating its layout into itself
 * and showing a name, a connection status line and a selection tick. bindItem pushes selection and
 * enabled state onto the row and its child views, which are looked up lazily on first use.
 */
package app.pairing.hearingaid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lehiso.remotelink.R;
import com.ixtatix.common.extensions.ChildViewLookup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class PairingHearingAidItemView extends FrameLayout {
    /**
     * Each Lazy resolves its child view by id on first getValue, so the lookup happens after the
     * constructor has inflated the layout.
     */
    public final Lazy subtitleTextViewLazy;
    public final Lazy tickViewLazy;
    public final Lazy titleTextViewLazy;

    /**
     * Selection drives the tick and the title, enabled drives both texts and the row, and a
     * disabled row also stops taking clicks because setClickable follows enabled.
     */
    public final void bindItem(boolean selected, String name, boolean enabled, String connectionStatusText) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(connectionStatusText, "connectionStatusText");
        setSelected(selected);
        // Hides the tick whenever the row is not selected, passing View.INVISIBLE as the hidden
        // state rather than GONE.
        b.h.a.b.d.m.p.ViewHelpers.setVisible(getTick(), selected, View.INVISIBLE);
        getTitleTextView().setSelected(selected);
        getTitleTextView().setText(name);
        getSubtitleTextView().setText(connectionStatusText);
        getSubtitleTextView().setEnabled(enabled);
        getTitleTextView().setEnabled(enabled);
        setEnabled(enabled);
        setClickable(enabled);
    }

    private final ImageView getTick() {
        return (ImageView) this.tickViewLazy.getValue();
    }

    private final TextView getTitleTextView() {
        return (TextView) this.titleTextViewLazy.getValue();
    }

    private final TextView getSubtitleTextView() {
        return (TextView) this.subtitleTextViewLazy.getValue();
    }

    // defaultsMask marks the arguments that fall back to their default values
    public PairingHearingAidItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // Bit 2 of the mask drops the attribute set and bit 4 resets defStyleAttr; for example a
        // mask of 6 calls the FrameLayout constructor with (context, null, 0).
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.titleTextViewLazy = LazyKt.lazy(new ChildViewLookup(this, R.id.itemPairingHearingAidName));
        this.subtitleTextViewLazy = LazyKt.lazy(new ChildViewLookup(this, R.id.itemParingHearingAidConnectionStatus));
        this.tickViewLazy = LazyKt.lazy(new ChildViewLookup(this, R.id.itemHearingAidSelectionTick));
        // Inflation comes last, so the lazies defined above must not be read before this line
        // runs.
        b.h.a.b.d.m.p.ViewHelpers.inflateInto(this, R.layout.item_pairing_hearing_aid_layout);
    }
}
