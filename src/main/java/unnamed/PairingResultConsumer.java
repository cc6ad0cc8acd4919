/*
 * Reacts to a Boolean pairing result in one of two ways chosen by kind. target is cast to
 * ConnectionHost only when a result arrives, so a target of another type fails with
 * ClassCastException at that point.
 */
package unnamed;

import app.pairing.connection.ConnectionHost;
import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.pairing.connection.PairingConnectionFragment;

import io.reactivex.functions.Consumer;

// Kind 0 disposes the pairing subscription, kind 1 shows the paired state.
public final class PairingResultConsumer<T> implements Consumer<Boolean> {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Boolean allConnected) {
        // Any kind other than 0 or 1 reaches throw null, which raises a NullPointerException.
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                // Switches the host's fragment to the ready texts, then enables both buttons and
                // attaches click listeners of kind 0 to continue and kind 1 to connect-to-other.
                PairingConnectionFragment fragment = ((ConnectionHost) this.target).parent;
                fragment.pairingStatusText.setText(R.string.pair_your_hearing_aids_body_label_successfully);
                fragment.pairingTitle.setText(R.string.pair_your_hearing_aids_header_label_ready);
                fragment.continueButton.setEnabled(true);
                fragment.continueButton.setOnClickListener(new PairingButtonClickListener(0, fragment));
                fragment.connectToOtherButton.setEnabled(true);
                fragment.connectToOtherButton.setOnClickListener(new PairingButtonClickListener(1, fragment));
            }
        } else {
            ((ConnectionHost) this.target).disposable.dispose();
        }
    }

    public PairingResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
