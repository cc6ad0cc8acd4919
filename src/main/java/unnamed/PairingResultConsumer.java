package unnamed;

import android.widget.Button;
import android.widget.TextView;

import app.pairing.connection.ConnectionHost;
import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.pairing.connection.PairingConnectionFragment;

import io.reactivex.functions.Consumer;

// Kind 0 disposes the pairing subscription, kind 1 shows the paired state.
public final class PairingResultConsumer<T> implements Consumer<Boolean> {
    /**
     * Kind 0 disposes the subscription and kind 1 updates the pairing screen. Both kinds expect
     * target to be a ConnectionHost.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Boolean allConnected) {
        // The Boolean argument is not read. Receiving a value is the only signal.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                PairingConnectionFragment fragment = ((ConnectionHost) this.target).parent;
                TextView pairingStatusText = fragment.pairingStatusText;
                pairingStatusText.setText(R.string.pair_your_hearing_aids_body_label_successfully);
                TextView pairingTitle = fragment.pairingTitle;
                pairingTitle.setText(R.string.pair_your_hearing_aids_header_label_ready);
                Button continueButton = fragment.continueButton;
                // Both buttons become usable only once pairing has succeeded. The continue button
                // gets listener kind 0 and the connect-to-other button gets kind 1.
                continueButton.setEnabled(true);
                Button continueButtonForClick = fragment.continueButton;
                continueButtonForClick.setOnClickListener(new PairingButtonClickListener(0, fragment));
                Button connectToOtherButton = fragment.connectToOtherButton;
                connectToOtherButton.setEnabled(true);
                Button connectToOtherButtonForClick = fragment.connectToOtherButton;
                connectToOtherButtonForClick.setOnClickListener(new PairingButtonClickListener(1, fragment));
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
