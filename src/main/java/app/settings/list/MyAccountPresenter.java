/*
 * Drives the My Account settings screen by turning each element the fragment reports into
 * navigation, a network check or a confirmation dialog. GDPR toggles are answered asynchronously
 * through a network-state subscription handled by ConnectivityObserver. Marketing toggles are
 * decided at once from the stored consent states, and sign-out asks for confirmation first. Dialog
 * buttons are wired to action objects built around the fragment, so each choice is carried out
 * there. handleError and showConsentError turn a failure into either a no-internet choice dialog
 * or a generic error message.
 */
package app.settings.list;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lehiso.remotelink.R;
import com.ixtatix.common.utility.NetworkError;
import com.ixtatix.domain.ConsentType;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.MyAccountConfiguration;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.MyAccountFragment;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.LogoutConfirmAction;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.LogoutCancelAction;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.ConsentNotConfirmedOkAction;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.NoInternetOkAction;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.NoInternetSkipAction;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.SomethingWentWrongOkAction;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.MarketingWithdrawConfirmAction;
import com.ixtatix.remotecontrol.presentation.settings.myAccount.MarketingWithdrawCancelAction;
import com.ixtatix.ui.dialogs.DialogFactory;

import app.consent.ConsentStateChanger;
import app.consent.ConsentStateProvider;
import app.ifttt.IftttSettingsModel;
import app.network.NetworkChangeModel;
import app.core.presenter.BasePresenter;
import app.core.schedulers.SchedulersProvider;
import app.ui.dialogs.DialogClickListener;
import auth.signout.AuthenticationSignOutModel;
import io.reactivex.disposables.Disposable;

public final class MyAccountPresenter extends BasePresenter {

    /**
     * Supplies the context, strings and activity for every dialog. ConnectivityObserver also reads
     * it directly.
     */
    public final MyAccountFragment view;
    public final AuthenticationSignOutModel authenticationSignOutModel;
    public final IftttSettingsModel iftttSettingsModel;
    public final NetworkChangeModel networkChangeModel;
    public final ConsentStateProvider consentStateProvider;
    public final ConsentStateChanger consentStateChanger;
    /**
     * Shared with ConnectivityObserver, which uses it to open the GDPR consent flow.
     */
    public final Navigator navigator;
    public final SchedulersProvider schedulersProvider;

    public MyAccountPresenter(MyAccountFragment view, AuthenticationSignOutModel authenticationSignOutModel, IftttSettingsModel iftttSettingsModel, NetworkChangeModel networkChangeModel, ConsentStateProvider consentStateProvider, ConsentStateChanger consentStateChanger, Navigator navigator, SchedulersProvider schedulersProvider) {
        this.view = view;
        this.authenticationSignOutModel = authenticationSignOutModel;
        this.iftttSettingsModel = iftttSettingsModel;
        this.networkChangeModel = networkChangeModel;
        this.consentStateProvider = consentStateProvider;
        this.consentStateChanger = consentStateChanger;
        this.navigator = navigator;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Elements of any type other than the three checked here are ignored. Each call looks at the
     * element's current isChecked value, not at earlier toggles.
     */
    public final void onElementChanged(MyAccountConfiguration.Element element) {
        if (element instanceof MyAccountConfiguration.Element.GdprConsentElement) {
            MyAccountConfiguration.Element.GdprConsentElement gdprConsentElement = (MyAccountConfiguration.Element.GdprConsentElement) element;
            // Every GDPR toggle starts a fresh subscription. The disposable is handed to the base
            // presenter to track, rather than being kept here.
            Disposable disposable = this.networkChangeModel.currentNetworkState().subscribe(new ConnectivityObserver(this, gdprConsentElement));
            addDisposable(disposable);
        } else if (element instanceof MyAccountConfiguration.Element.MarketingConsentElement) {
            MyAccountConfiguration.Element.MarketingConsentElement marketingConsentElement = (MyAccountConfiguration.Element.MarketingConsentElement) element;
            // Nothing to do when marketing consent is switched on while it is already given.
            if (!marketingConsentElement.isChecked || !isMarketingConsentGiven()) {
                // Given the guard above, reaching this line while checked means marketing is not
                // yet given. With GDPR already given, the marketing consent flow opens.
                if (marketingConsentElement.isChecked && isGdprConsentGiven()) {
                    this.navigator.navigateToConsent(ConsentType.MARKETING);
                } else {
                    // Remaining cases: checked without GDPR shows the GDPR-required notice.
                    // Unchecked with GDPR given asks to confirm the withdrawal. Unchecked without
                    // GDPR does nothing, because isMarketingConsentGiven cannot be true then.
                    boolean isChecked = marketingConsentElement.isChecked;
                    if (isChecked) {
                        // Marketing consent requires the GDPR consent first.
                        MyAccountFragment fragment = this.view;
                        Context context = fragment.requireContext();
                        String message = fragment.getString(R.string.settings_myaccount_marketing_consent_nogdprconsent_alert_message);
                        String okText = fragment.getString(R.string.text_okay);
                        ConsentNotConfirmedOkAction onOk = new ConsentNotConfirmedOkAction(fragment);
                        // A single non-cancelable OK button. The fragment's
                        // ConsentNotConfirmedOkAction decides what happens after the notice.
                        Dialog dialog = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(okText, new DialogClickListener(onOk)).setCancelable(false).create();
                        dialog.show();
                    } else if (!isChecked && isGdprConsentGiven()) {
                        MyAccountFragment fragment = this.view;
                        Context context = fragment.requireContext();
                        String message = fragment.getString(R.string.settings_myaccount_consent_alert_message);
                        String confirmText = fragment.getString(R.string.settings_myaccount_consent_alert_button_confirm);
                        MarketingWithdrawConfirmAction onConfirm = new MarketingWithdrawConfirmAction(fragment);
                        String cancelText = fragment.getString(R.string.settings_myaccount_consent_alert_button_cancel);
                        MarketingWithdrawCancelAction onCancel = new MarketingWithdrawCancelAction(fragment);
                        // Confirm and cancel go to the fragment's marketing withdraw actions.
                        // Non-cancelable, so one of them always runs before the dialog closes.
                        Dialog dialog = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(confirmText, new DialogClickListener(onConfirm)).setNegativeButton(cancelText, new DialogClickListener(onCancel)).setCancelable(false).create();
                        dialog.show();
                    }
                }
            }
        } else if (element instanceof MyAccountConfiguration.Element.SignOutElement) {
            MyAccountFragment fragment = this.view;
            Context context = fragment.requireContext();
            LogoutConfirmAction onLogout = new LogoutConfirmAction(fragment);
            // Unlike the logout action, which is built around the fragment, the cancel action is a
            // shared instance.
            LogoutCancelAction onCancel = LogoutCancelAction.INSTANCE;
            // Not cancelable, so the only ways out are logout or cancel.
            Dialog dialog = new AlertDialog.Builder(context).setTitle(R.string.settings_myaccount_signout_alert_title).setMessage(R.string.settings_myaccount_signout_alert_message).setPositiveButton(R.string.settings_myaccount_signout_alert_button_logout, new DialogClickListener(onLogout)).setNegativeButton(R.string.settings_myaccount_signout_alert_button_cancel, onCancel != null ? new DialogClickListener(onCancel) : null).setCancelable(false).create();
            dialog.show();
        }
    }

    public final MyAccountFragment getFragment() {
        return this.view;
    }

    /**
     * Delegates to the static variant, passing this presenter as the source of the fragment.
     */
    public final void handleError(Throwable error) {
        showConsentError(this, error);
    }

    /**
     * Reads the stored GDPR state anew on each call, so results follow any change made elsewhere.
     */
    public final boolean isGdprConsentGiven() {
        return this.consentStateProvider.getConsentState(ConsentType.GDPR).isGiven;
    }

    /**
     * Marketing counts as given only when GDPR is also given. For example, with GDPR withdrawn and
     * marketing still stored as given, this returns false.
     */
    public final boolean isMarketingConsentGiven() {
        return isGdprConsentGiven() && this.consentStateProvider.getConsentState(ConsentType.MARKETING).isGiven;
    }

    public static final void showConsentError(MyAccountPresenter presenter, Throwable error) {
        // Only NoNetworkError gets the no-internet dialog. Any other throwable, and also null
        // (instanceof is false), falls to the generic message.
        if (error instanceof NetworkError.NoNetworkError) {
            Fragment fragment = presenter.view;
            DialogFactory dialogFactory = DialogFactory.INSTANCE;
            // Built on the hosting activity rather than the fragment context. requireActivity
            // throws if the fragment is no longer attached.
            FragmentActivity activity = fragment.requireActivity();
            String title = fragment.getString(R.string.consent_action_error_nointernet_title);
            String message = fragment.getString(R.string.consent_action_error_nointernet_message);
            String okText = fragment.getString(R.string.text_okay);
            NoInternetOkAction onOk = NoInternetOkAction.INSTANCE;
            String skipText = fragment.getString(R.string.consent_action_error_button_skip);
            // Offers OK and skip, handled by the shared NoInternetOkAction and
            // NoInternetSkipAction instances.
            DialogFactory.createChoiceDialog$default(dialogFactory, activity, title, message, okText, onOk, skipText, NoInternetSkipAction.INSTANCE, false, 128).show();
        } else {
            Fragment fragment = presenter.view;
            DialogFactory dialogFactory = DialogFactory.INSTANCE;
            FragmentActivity activity = fragment.requireActivity();
            String message = fragment.getString(R.string.signup_createaccount_somethingwentwrong);
            String okText = fragment.getString(R.string.text_okay);
            // A single OK button using the shared SomethingWentWrongOkAction. The message text is
            // the generic sign-up failure string.
            DialogFactory.createMessageDialog$default(dialogFactory, activity, message, okText, SomethingWentWrongOkAction.INSTANCE, false, 16).show();
        }
    }
}
