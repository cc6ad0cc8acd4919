/*
 * Turns a failed account-creation email request into feedback on the create-account screen, as an
 * RxJava error consumer built with the presenter and the submitted email. The error type picks one
 * branch. No network, an already-registered address and any other error each show an alert dialog
 * on the presenter's fragment, with their own message and dismiss action. An invalid email scrolls
 * the form and marks the email field invalid. The view is read from the presenter when the error
 * arrives, so the fragment must still be attached then.
 */
package app.account.callbacks;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.buildflags.ViewIds;

import com.dtc.auth.domain.AuthenticationException;
import com.lehiso.remotelink.R;
import com.ixtatix.common.utility.NetworkError;
import com.ixtatix.remotecontrol.presentation.account.CreateAccountFragment;
import com.ixtatix.remotecontrol.presentation.account.CreateAccountNoNetworkDismissAction;
import com.ixtatix.remotecontrol.presentation.account.EmailAlreadyExistsDismissAction;
import com.ixtatix.remotecontrol.presentation.account.CreateAccountErrorDismissAction;
import com.ixtatix.ui.components.RemoteControlScrollView;
import com.ixtatix.ui.components.editText.EditTextView;
import com.ixtatix.ui.dialogs.DialogFactory;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

public final class EmailSendErrorHandler implements Consumer<Throwable> {
  public final String email;
  public final CreateAccountPresenter presenter;

  @Override
  public void accept(Throwable error) {
    // A null presenter fails with NullPointerException before any branch runs.
    if (presenter == null) {
      throw null;
    }
    // Checks go from the specific known errors to a catch-all, so any error the first three
    // branches do not match gets the generic something-went-wrong dialog.
    if (error instanceof NetworkError.NoNetworkError) {
      Fragment fragment = presenter.view;
      if (fragment == null) {
        throw null;
      }
      DialogFactory dialogFactory = DialogFactory.INSTANCE;
      Context context = fragment.requireContext();
      String message = fragment.getString(R.string.alert_nointernet_message);
      String buttonText = fragment.getString(R.string.text_okay);
      DialogFactory.createAlertDialogWithDefaults(dialogFactory, context, message, buttonText,
          CreateAccountNoNetworkDismissAction.INSTANCE, false, 16).show();
    } else if (error instanceof AuthenticationException.InvalidEmailException) {
      // The scroll is posted to the scroll layout so it runs after the current pass, while the
      // email field is flagged invalid straight away.
      CreateAccountFragment fragment = presenter.view;
      ((RemoteControlScrollView) fragment.findCachedViewById(ViewIds.scrollLayout))
          .post(new CreateAccountScrollRunnable(fragment));
      ((EditTextView) fragment.findCachedViewById(ViewIds.invalidateEmailView)).setInvalid(true);
    } else if (error instanceof AuthenticationException.AccountAlreadyExistsException) {
      Fragment fragment = presenter.view;
      if (fragment == null) {
        throw null;
      }
      DialogFactory dialogFactory = DialogFactory.INSTANCE;
      Context context = fragment.requireContext();
      String format = fragment.getString(R.string.signup_createaccount_error_useralreadyexists);
      // The string resource is a format with a single argument, the submitted email, so the
      // message names the address that is already taken.
      String message = String.format(format, Arrays.copyOf(new Object[]{email}, 1));
      String buttonText = fragment.getString(R.string.text_okay);
      DialogFactory.createAlertDialogWithDefaults(dialogFactory, context, message, buttonText,
          EmailAlreadyExistsDismissAction.INSTANCE, false, 16).show();
    } else {
      Fragment fragment = presenter.view;
      if (fragment == null) {
        throw null;
      }
      DialogFactory dialogFactory = DialogFactory.INSTANCE;
      Context context = fragment.requireContext();
      String message = fragment.getString(R.string.signup_createaccount_somethingwentwrong);
      String buttonText = fragment.getString(R.string.text_okay);
      DialogFactory.createAlertDialogWithDefaults(dialogFactory, context, message, buttonText,
          CreateAccountErrorDismissAction.INSTANCE, false, 16).show();
    }
  }

  public EmailSendErrorHandler(CreateAccountPresenter presenter, String email) {
    this.presenter = presenter;
    this.email = email;
  }
}
