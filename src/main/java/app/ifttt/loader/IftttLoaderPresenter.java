/*
 * Chooses where the IFTTT loader screen goes next and reports failures while doing so. On create
 * without arguments it asks the initial entry resolver for a destination. On resume with arguments
 * it asks the reentry resolver instead, passing the arguments' reentry source and result. Both
 * results are observed on the main thread and handed to handler objects built around this
 * presenter, with errors going to separate handlers. navigate turns a Destination into a screen
 * change through the navigator, and handleError turns an error into a dialog or the authentication
 * flow; both are static and take the presenter explicitly.
 */
package app.ifttt.loader;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.core.args.ArgsProvider;
import app.core.entry.InitialEntryDestinationResolver;
import app.core.entry.ReentryDestinationResolver;
import app.core.presenter.BasePresenter;
import app.core.schedulers.SchedulersProvider;
import app.dialogs.DialogManager;

import com.lehiso.remotelink.R;
import com.ixtatix.common.utility.NetworkError;
import com.ixtatix.domain.ConsentType;
import com.ixtatix.entrycondition.Auth;
import com.ixtatix.entrycondition.Consents;
import com.ixtatix.entrycondition.Destination;
import com.ixtatix.entrycondition.Exit;
import com.ixtatix.entrycondition.Feature;
import com.ixtatix.entrycondition.Intro;
import com.ixtatix.remotecontrol.presentation.ifttt.IftttLoaderArguments;
import com.ixtatix.remotecontrol.presentation.ifttt.IftttLoaderFragment;
import com.ixtatix.remotecontrol.presentation.ifttt.IftttLoaderRetryAction;
import com.ixtatix.remotecontrol.presentation.ifttt.IftttLoaderExitAction;
import com.ixtatix.remotecontrol.presentation.ifttt.IftttLoaderDestinationHandler;
import com.ixtatix.remotecontrol.presentation.ifttt.IftttLoaderErrorHandler;
import com.ixtatix.remotecontrol.presentation.ifttt.IftttLoaderReentryDestinationHandler;
import com.ixtatix.remotecontrol.presentation.ifttt.IftttLoaderReentryErrorHandler;
import com.ixtatix.ui.dialogs.DialogFactory;

import io.reactivex.Single;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class IftttLoaderPresenter extends BasePresenter {
    public final IftttLoaderFragment view;
    /**
     * A null result selects the initial-entry path in onCreate, and a non-null result selects the
     * reentry path in onResume.
     */
    public final ArgsProvider<IftttLoaderArguments> argsProvider;
    public final InitialEntryDestinationResolver initialEntryDestinationResolver;
    public final ReentryDestinationResolver reentryDestinationResolver;
    /**
     * Supplies the nav controller, the authentication navigator and the consent and exit calls
     * used by navigate and handleError.
     */
    public final IftttLoaderNavigator navigator;
    public final SchedulersProvider schedulersProvider;

    public IftttLoaderPresenter(IftttLoaderFragment view,
                                ArgsProvider<IftttLoaderArguments> argsProvider,
                                InitialEntryDestinationResolver initialEntryDestinationResolver,
                                ReentryDestinationResolver reentryDestinationResolver,
                                IftttLoaderNavigator navigator,
                                SchedulersProvider schedulersProvider) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(argsProvider, "argsProvider");
        Intrinsics.checkParameterIsNotNull(initialEntryDestinationResolver, "initialEntryDestinationResolver");
        Intrinsics.checkParameterIsNotNull(reentryDestinationResolver, "reentryDestinationResolver");
        Intrinsics.checkParameterIsNotNull(navigator, "iftttLoaderNavigator");
        Intrinsics.checkParameterIsNotNull(schedulersProvider, "schedulersProvider");
        this.view = view;
        this.argsProvider = argsProvider;
        this.initialEntryDestinationResolver = initialEntryDestinationResolver;
        this.reentryDestinationResolver = reentryDestinationResolver;
        this.navigator = navigator;
        this.schedulersProvider = schedulersProvider;
    }


    /**
     * Each listed Destination subtype maps to one navigation; a type not listed here is ignored
     * without error.
     */
    public static final void navigate(IftttLoaderPresenter presenter, Destination destination) {
        if (destination instanceof Intro) {
            // Navigates with the default arguments and options.
            b.h.a.b.d.m.p.ViewHelpers.navigate(presenter.navigator.navController, R.id.action_iftttLoaderFragment_to_iftttIntroFragment, 0, null, 6);
        } else if (destination instanceof Consents) {
            IftttLoaderNavigator navigator = presenter.navigator;
            ConsentType[] consentTypes = ((Consents) destination).consentTypes;
            // Arrays.copyOf hands the navigator a new array, so the destination's own consentTypes
            // array is not shared with it.
            navigator.navigateToConsents(Arrays.copyOf(consentTypes, consentTypes.length));
        } else if (destination instanceof Auth) {
            presenter.navigator.authNavigator.openAuthentication();
        } else if (destination instanceof Feature) {
            // Feature opens the IFTTT management screen through the same helper and trailing
            // arguments used for Intro.
            b.h.a.b.d.m.p.ViewHelpers.navigate(presenter.navigator.navController, R.id.action_iftttLoaderFragment_to_iftttManagementFragment, 0, null, 6);
        } else if (destination instanceof Exit) {
            presenter.navigator.exit();
        }
    }

    @Override
    public void onCreate() {
        // Runs only on first entry; when arguments exist, the work is left to onResume.
        if (argsProvider.getArgs() == null) {
            // observeOn moves delivery to the main thread, so both the destination handler and the
            // error handler run there.
            Single<Destination> single = initialEntryDestinationResolver.resolve().observeOn(this.schedulersProvider.mainThread());
            var onDestination = new IftttLoaderDestinationHandler(this);
            var destinationConsumer = new ActionConsumer(onDestination);
            var onError = new IftttLoaderErrorHandler(this);
            var disposable = single.subscribe(destinationConsumer, new ActionConsumer(onError));
            Intrinsics.checkExpressionValueIsNotNull(disposable, "initialEntryDestinationR…handleError\n            )");
            // The subscription is handed to addDisposable instead of being dropped.
            addDisposable(disposable);
        }
    }

    @Override
    public void onResume() {
        // Each resume with arguments present starts a new reentry resolution and adds another
        // subscription.
        IftttLoaderArguments params = argsProvider.getArgs();
        if (params != null) {
            // The reentry source and result taken from the arguments are what the resolver uses to
            // pick the next destination.
            Single<Destination> single = reentryDestinationResolver.resolve(params.reentrySource, params.reentryResult).observeOn(schedulersProvider.mainThread());
            var onDestination = new IftttLoaderReentryDestinationHandler(this);
            var destinationConsumer = new ActionConsumer(onDestination);
            var onError = new IftttLoaderReentryErrorHandler(this);
            var disposable = single.subscribe(destinationConsumer, new ActionConsumer(onError));
            Intrinsics.checkExpressionValueIsNotNull(disposable, "reentryDestinationResolv…handleError\n            )");
            addDisposable(disposable);
        }
    }

    public static final void handleError(IftttLoaderPresenter presenter, Throwable error) {
        // With no network, this shows a dialog whose retry action is bound to this presenter.
        if (error instanceof NetworkError.NoNetworkError) {
            IftttLoaderFragment view = presenter.view;
            var retryAction = new IftttLoaderRetryAction(presenter);
            // throw null raises a NullPointerException, so a missing view fails here rather than
            // later.
            if (view == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(retryAction, "action");
            DialogFactory factory = DialogFactory.INSTANCE;
            Context context = view.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            AlertDialog dialog = factory.createNoNetworkDialog(context, retryAction);
            DialogManager dialogManager = view.dialogManager;
            // dialogManager must have been set on the view before an error arrives; otherwise
            // Kotlin's uninitialized-property exception is thrown.
            if (dialogManager != null) {
                dialogManager.show(dialog);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
                throw null;
            }
        } else if (error instanceof NetworkError.NotAuthorizedException) {
            // An authorization failure sends the user to authentication instead of showing a
            // dialog.
            presenter.navigator.authNavigator.openAuthentication();
        } else {
            IftttLoaderFragment view = presenter.view;
            // Any other error shows a generic error dialog whose action exits through this
            // presenter.
            var errorAction = new IftttLoaderExitAction(presenter);
            if (view == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(errorAction, "action");
            DialogFactory factory = DialogFactory.INSTANCE;
            Context context = view.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            AlertDialog dialog = factory.createErrorDialog(context, errorAction);
            DialogManager dialogManager = view.dialogManager;
            if (dialogManager != null) {
                dialogManager.show(dialog);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
                throw null;
            }
        }
    }
}
