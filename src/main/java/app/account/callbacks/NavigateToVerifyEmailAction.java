/*
 * Runs when the create-account request completes and moves from the create-account fragment to the
 * email verification step, passing the submitted address and the create-account flow in a bundle.
 */
package app.account.callbacks;

import android.os.Bundle;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.domain.VerifyEmailFlow;
import com.ixtatix.remotecontrol.presentation.account.CreateAccountFragment;

import io.reactivex.functions.Action;

/**
 * Navigates to the verify email screen.
 */
public final class NavigateToVerifyEmailAction implements Action {
  public final String email;
  public final CreateAccountPresenter presenter;

  @Override
  public void run() {
    CreateAccountNavigator navigator = presenter.createAccountNavigator;
    Bundle bundle = new Bundle();
    if (navigator == null) {
      throw null;
    }
    CreateAccountFragment fragment = navigator.fragment;
    b.h.a.b.d.m.p.ViewHelpers.putString(bundle, "email_address", email);
    VerifyEmailFlow flow = VerifyEmailFlow.CREATE_ACCOUNT;
    // The flow is stored as its enum constant name, so renaming a VerifyEmailFlow constant changes
    // the value stored under flow_action.
    b.h.a.b.d.m.p.ViewHelpers.putString(bundle, "flow_action", flow.name());
    b.h.a.b.d.m.p.ViewHelpers.navigate(fragment, R.id.action_createAccountFragment_to_verifyEmail, 0, bundle, 2);
  }

  public NavigateToVerifyEmailAction(CreateAccountPresenter presenter, String email) {
    this.presenter = presenter;
    this.email = email;
  }
}
