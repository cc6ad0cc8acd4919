/*
 * Maps failures of the reset-password request to feedback on the reset-password activity, as an
 * RxJava error consumer tied to its presenter. A missing network shows an alert dialog. An unknown
 * account shows the general error popup with a specific message. An invalid email flags the email
 * field, and every other error shows the popup with its default message.
 */
package app.account.callbacks;

import android.app.Activity;

import app.buildflags.ViewIds;

import com.dtc.auth.domain.AuthenticationException;
import com.lehiso.remotelink.R;
import com.ixtatix.common.utility.NetworkError;
import com.ixtatix.remotecontrol.presentation.account.ResetPasswordActivity;
import com.ixtatix.remotecontrol.presentation.account.ResetPasswordNoNetworkDismissAction;
import com.ixtatix.ui.components.editText.EditTextView;
import com.ixtatix.ui.dialogs.DialogFactory;

import io.reactivex.functions.Consumer;

public final class ResetPasswordErrorHandler implements Consumer<Throwable> {
  public final ResetPasswordPresenter presenter;

  @Override
  public void accept(Throwable error) {
    if (presenter == null) {
      throw null;
    }
    // Only this branch checks the view for null; the activity itself serves as the dialog's
    // context.
    if (error instanceof NetworkError.NoNetworkError) {
      Activity activity = presenter.view;
      if (activity == null) {
        throw null;
      }
      DialogFactory dialogFactory = DialogFactory.INSTANCE;
      String message = activity.getString(R.string.alert_nointernet_message);
      String buttonText = activity.getString(R.string.text_okay);
      DialogFactory.createAlertDialogWithDefaults(dialogFactory, activity, message, buttonText,
          ResetPasswordNoNetworkDismissAction.INSTANCE, false, 16).show();
    } else if (error instanceof AuthenticationException.AccountNotExistsException) {
      // This is the same popup as the fallback below, but with the does-not-exist message in place
      // of the default.
      presenter.view.showGeneralErrorPopup(R.string.signup_resetpassword_error_userdoesnotexist);
    } else if (error instanceof AuthenticationException.InvalidEmailException) {
      ((EditTextView) presenter.view.findCachedViewById(ViewIds.resetPasswordInvalidateEmailView)).setInvalid(true);
    } else {
      // Shows the error popup with its default message
      presenter.view.showGeneralErrorPopup();
    }
  }

  public ResetPasswordErrorHandler(ResetPasswordPresenter presenter) {
    this.presenter = presenter;
  }
}
