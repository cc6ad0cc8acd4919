/*
 * When run, navigates from the no-connection screen back to the pairing list, using the fragment's
 * navigation activity and passing no argument bundle.
 */
package app.pairing.connection;

import com.lehiso.remotelink.R;

public final class NoConnectionAction implements io.reactivex.functions.Action {
    public final ConnectionFragment connectionFragment;

    public NoConnectionAction(ConnectionFragment connectionFragment) {
        this.connectionFragment = connectionFragment;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        b.h.a.b.d.m.p.ViewHelpers.navigate(this.connectionFragment.navigation.activity, R.id.action_noConnectionFragment_to_pairingListFragment, 0, null, 6);
    }
}
