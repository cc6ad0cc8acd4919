/*
 * Decides what happens after the GDPR consent switch on the account settings screen changes, once
 * the current network state arrives. MyAccountPresenter subscribes an instance to its
 * network-state stream. accept then uses the presenter's navigator to open the consent flow, or
 * the presenter's fragment to show a dialog. The element is captured at construction, so each
 * instance answers exactly one toggle.
 */
package app.settings.list;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.lehiso.remotelink.R;
import com.ixtatix.domain.ConsentType;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.MyAccountConfiguration;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.MyAccountFragment;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.ConsentWithdrawConfirmAction;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.ConsentWithdrawCancelAction;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.NoConnectionInfoOkAction;
import com.ixtatix.ui.dialogs.DialogFactory;

import app.ui.dialogs.DialogClickListener;
import io.reactivex.functions.Consumer;

/**
 * Reacts to the current connection state after the GDPR consent element was toggled.
 */
public final class ConnectivityObserver<T> implements Consumer {

    /**
     * Source of both the navigator and the fragment whose context, strings and button actions
     * build the dialogs.
     */
    public final MyAccountPresenter presenter;
    /**
     * The toggled element. Its isChecked value picks the branch before the connection flag is
     * looked at.
     */
    public final MyAccountConfiguration.Element.GdprConsentElement consentElement;

    @Override
    public void accept(Object value) {
        // The stream is expected to emit a non-null Boolean connection flag. Any other value fails
        // at this cast or at the unboxing below.
        Boolean isConnected = (Boolean) value;
        // Switching consent on goes straight to the GDPR consent flow, whether or not the device
        // is online.
        if (this.consentElement.isChecked) {
            this.presenter.navigator.navigateToConsent(ConsentType.GDPR);
        } else {
            // Withdrawing consent is only offered while connected. Offline, the user just gets an
            // info message.
            if (isConnected) {
                MyAccountFragment fragment = this.presenter.view;
                Context context = fragment.requireContext();
                ConsentWithdrawConfirmAction onConfirm = new ConsentWithdrawConfirmAction(fragment);
                ConsentWithdrawCancelAction onCancel = new ConsentWithdrawCancelAction(fragment);
                // The dialog is not cancelable, so it closes only through confirm or cancel. Each
                // button is routed back to the fragment through its action object.
                Dialog dialog = new AlertDialog.Builder(context).setMessage(R.string.settings_consent_withdraw_body).setPositiveButton(R.string.settings_myaccount_consent_alert_button_confirm, new DialogClickListener(onConfirm)).setNegativeButton(R.string.settings_myaccount_consent_alert_button_cancel, new DialogClickListener(onCancel)).setCancelable(false).create();
                dialog.show();
            } else {
                MyAccountFragment fragment = this.presenter.view;
                DialogFactory dialogFactory = DialogFactory.INSTANCE;
                Context context = fragment.requireContext();
                String message = fragment.getString(R.string.settings_myaccount_consent_nointernet_alert_message);
                NoConnectionInfoOkAction onOk = new NoConnectionInfoOkAction(fragment);
                String okText = fragment.getString(R.string.text_okay);
                // A single OK button, handled by the fragment's NoConnectionInfoOkAction,
                // dismisses the offline notice. The switch is not reset here.
                DialogFactory.createMessageDialog$default(dialogFactory, context, message, okText, onOk, false, 16).show();
            }
        }
    }

    public ConnectivityObserver(MyAccountPresenter presenter, MyAccountConfiguration.Element.GdprConsentElement gdprConsentElement) {
        this.presenter = presenter;
        this.consentElement = gdprConsentElement;
    }
}
