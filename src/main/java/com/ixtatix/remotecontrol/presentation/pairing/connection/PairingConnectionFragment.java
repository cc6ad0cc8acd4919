/*
 * Runs the pairing-connection screen. bindViews logs the screen and binds the views. It then
 * either reads a PairingViewState from the arguments or asks the presenter's model for the pair
 * status. Each onResume with a stored view state wires Rx streams from the presenter's pairing
 * model. Those streams detect when every paired side is connected, forward per-side connection
 * states, and race a connection timeout against the first disconnection before clearing data and
 * completing to the no-connection action. Every subscription is handed to the presenter, which
 * owns its disposal.
 */
package com.ixtatix.remotecontrol.presentation.pairing.connection;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.core.connection.ConnectionState;
import app.logging.events.ScreenLogEvent;
import app.shared.logging.tracking.ScreenTracker;
import app.navigation.AccountView;
import app.resources3.BaseFragment;
import shared.util.RxExtensions;
import app.remote.data.model.pairing.ConnectTimeoutAction;
import app.remote.data.model.pairing.ConnectTimeoutErrorMapper;
import app.remote.data.model.pairing.DisconnectedErrorMapper;
import app.remote.data.model.pairing.DisconnectedPredicate;
import app.remote.data.model.pairing.NorveRoConnectedMapper;
import app.remote.data.model.pairing.PairStatusMapper;
import app.remote.data.model.pairing.PairingModel;
import app.remote.presentation.pairing.connection.AllNorveRoConnectedMapper;
import app.remote.presentation.pairing.connection.ConnectedStateCheck;
import app.remote.presentation.pairing.connection.ConnectedStateConsumer;
import app.pairing.connection.ConnectionHost;
import app.remote.presentation.pairing.connection.ConnectionStateConsumer;
import app.remote.presentation.pairing.connection.ConnectionStateFilter;
import app.remote.presentation.pairing.connection.PairingStatusConsumer;

import com.lehiso.remotelink.R;
import com.ixtatix.domain.Side;
import com.ixtatix.logging.events.ScreenIdentifier;
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper;
import com.ixtatix.remotecontrol.presentation.pairing.PairingNorveRoStatusView;
import com.ixtatix.remotecontrol.presentation.pairing.PairingViewState;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.Flowables;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxkotlin.SubscribersKt;

import java.util.concurrent.TimeUnit;

import unnamed.PairingResultConsumer;
import unnamed.SideFilterLambda;
import unnamed.SideStateLambda;

public final class PairingConnectionFragment extends BaseFragment implements AccountView {
    public ConnectionHost presenter;
    public final int layoutId = R.layout.fragment_pairing_connection;
    public TextView pairingStatusText;
    public TextView pairingTitle;
    public Button continueButton;
    public Button connectToOtherButton;
    public TextView hearingAidNameText;
    public PairingNorveRoStatusView pairingNorveRoStatusView;
    public PairingViewState pairingViewState;

    public PairingConnectionFragment() {
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public NavController getNavController() {
        return FragmentKt.findNavController(this);
    }

    @Override
    public void bindViews() {
        FragmentActivity activity = this.requireActivity();
        ScreenIdentifier screen = ScreenIdentifier.PAIRING_CONNECTION;
        // The log event carries the previous screen, so the tracker is overwritten only after
        // logging.
        DataLoggingLoggerWrapper.Companion.getInstance().log(activity, new ScreenLogEvent(screen, ScreenTracker.currentScreen));
        ScreenTracker.currentScreen = screen;
        View root = this.getView();
        // Views are bound only when the root view exists; otherwise the fields stay null, and the
        // later null checks throw uninitialized-property exceptions.
        if (root != null) {
            this.pairingStatusText = root.findViewById(R.id.pairingStatusText);
            this.pairingTitle = root.findViewById(R.id.pairingTitle);
            this.continueButton = root.findViewById(R.id.continueButton);
            this.connectToOtherButton = root.findViewById(R.id.connectToOther);
            this.hearingAidNameText = root.findViewById(R.id.hearingAidNameText);
            this.pairingNorveRoStatusView = root.findViewById(R.id.pairingNorveRoStatusView);
        }

        Bundle arguments = this.getArguments();
        PairingViewState state;
        if (arguments != null) {
            state = arguments.getParcelable("pairing_view_state_key");
        } else {
            state = null;
        }

        // Stored for onResume; if it stays null, onResume sets up no subscriptions at all.
        this.pairingViewState = state;
        if (state != null) {
            this.updateViewState(state);
        } else {
            // no state passed in: derive it from the current pair status
            ConnectionHost presenter = this.getPresenter();
            PairingModel pairingModel = presenter.pairingModel;
            // The pair status is read on the model's background scheduler and mapped by
            // PairStatusMapper. It is then delivered on the UI scheduler to PairingStatusConsumer,
            // and the subscription is registered with the presenter.
            Maybe pairStatus = pairingModel.bleServiceRepository.getPairStatus().map(PairStatusMapper.INSTANCE).subscribeOn(pairingModel.schedulersProvider.background());
            Disposable disposable = pairStatus.observeOn(presenter.schedulersProvider.ui()).subscribe(new PairingStatusConsumer(presenter));
            presenter.addDisposable(disposable);
        }

        TextView nameText = this.hearingAidNameText;
        if (nameText != null) {
            // With no arguments the name text is set to null rather than left unchanged.
            nameText.setText(arguments != null ? arguments.getString("hearing_aid_name_key") : null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("hearingAidNameText");
        }

    }

    public final void updateViewState(PairingViewState pairingViewState) {
        // Both flags select pair mode. Otherwise right alone or left alone selects mono mode for
        // that side. With neither flag set, the status view is left as it is.
        if (pairingViewState.leftPairing && pairingViewState.rightPairing) {
            PairingNorveRoStatusView statusView = this.pairingNorveRoStatusView;
            if (statusView != null) {
                statusView.configurePairMode();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pairingNorveRoStatusView");
            }
        } else if (pairingViewState.rightPairing) {
            PairingNorveRoStatusView statusView = this.pairingNorveRoStatusView;
            if (statusView != null) {
                statusView.setMonoMode(Side.RIGHT);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pairingNorveRoStatusView");
            }
        } else if (pairingViewState.leftPairing) {
            PairingNorveRoStatusView statusView = this.pairingNorveRoStatusView;
            if (statusView != null) {
                statusView.setMonoMode(Side.LEFT);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pairingNorveRoStatusView");
            }
        }

    }

    @Override
    public void clearFindViewByIdCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume with a view state builds and registers a new set of subscriptions; nothing
        // here disposes the ones from an earlier resume.
        PairingViewState viewState = this.pairingViewState;
        if (viewState != null) {
            // react when all expected hearing aids are connected
            ConnectionHost presenter = this.getPresenter();
            PairingModel model = presenter.pairingModel;
            boolean leftPairing = viewState.leftPairing;
            boolean rightPairing = viewState.rightPairing;
            Flowable leftHearingAidState = model.bleServiceRepository.getLeftHearingAidState().distinctUntilChanged();
            Flowable rightHearingAidState = model.bleServiceRepository.getRightHearingAidState().distinctUntilChanged();
            // Each side is first de-duplicated, and combineLatest then emits only after both sides
            // have emitted at least once, carrying the latest state of each.
            Flowable combinedStates = Flowables.INSTANCE.combineLatest(leftHearingAidState, rightHearingAidState);
            Flowable connectedStates = combinedStates.map(new NorveRoConnectedMapper(leftPairing, rightPairing));
            // The string is only a label passed to the background-scheduling helper. The filter
            // keeps the items that AllNorveRoConnectedMapper accepts.
            Flowable allHaConnected = RxExtensions.subscribeOnBackground(model.schedulersProvider, connectedStates, "Flowables.combineLatest(\u2026ersProvider.background())")
                    .filter(AllNorveRoConnectedMapper.INSTANCE);
            // The doOnNext consumer (index 0) runs before the subscribe consumer (index 1) for
            // each item on the UI scheduler. Because the Flowable is cold, this subscription and
            // the next one each subscribe upstream separately.
            Disposable successDisposable = allHaConnected.observeOn(presenter.schedulersProvider.ui()).doOnNext(new PairingResultConsumer(0, presenter)).subscribe(new PairingResultConsumer(1, presenter));
            presenter.addDisposable(successDisposable);
            // This second subscription stops as soon as ConnectedStateCheck returns true for an
            // item, so ConnectedStateConsumer stops receiving items from then on.
            Disposable connectedDisposable = allHaConnected.takeUntil(new ConnectedStateCheck(presenter)).observeOn(presenter.schedulersProvider.ui()).subscribe(new ConnectedStateConsumer(presenter));
            presenter.addDisposable(connectedDisposable);

            // forward the connection state of each side being paired
            // Each side's states pass through a filter built from that side's pairing flag and are
            // tagged with their side before merging.
            Flowable connectionStates = Flowable.merge(model.getLeftConnectionState().filter(new SideFilterLambda(0, leftPairing)).map(SideStateLambda.LEFT), model.getRightConnectionState().filter(new SideFilterLambda(1, rightPairing)).map(SideStateLambda.RIGHT)).distinctUntilChanged();
            // Only states that ConnectionStateFilter accepts reach the consumer, and they arrive
            // on the UI thread.
            Disposable stateDisposable = connectionStates.filter(ConnectionStateFilter.INSTANCE).observeOn(presenter.schedulersProvider.ui()).subscribe(new ConnectionStateConsumer(presenter));
            presenter.addDisposable(stateDisposable);

            // fail on connection timeout or on a disconnection, whichever comes first
            CompletableSource[] errorSources = new CompletableSource[2];
            // Emits once after connectionTimeoutSeconds. The emission is ignored, so only its
            // completion triggers ConnectTimeoutAction, and any error is turned into completion by
            // ConnectTimeoutErrorMapper.
            Observable timer = Observable.timer(model.connectionTimeoutSeconds, TimeUnit.SECONDS);
            errorSources[0] = timer.ignoreElements().doOnComplete(new ConnectTimeoutAction(model)).onErrorComplete(ConnectTimeoutErrorMapper.INSTANCE);
            Flowable[] stateSources = new Flowable[2];
            Flowable<ConnectionState> leftStates = model.getLeftConnectionState();
            // Sides that are not being paired contribute null, and listOfNotNull drops them, so
            // only the paired sides are watched for disconnection.
            stateSources[0] = leftPairing ? leftStates : null;
            Flowable<ConnectionState> rightStates = model.getRightConnectionState();
            stateSources[1] = rightPairing ? rightStates : null;
            // If neither side is being paired, the merge is empty. firstElement then completes at
            // once, and this branch wins the race immediately.
            Maybe firstDisconnection = Flowable.merge((Iterable) CollectionsKt.listOfNotNull(stateSources)).filter(new DisconnectedPredicate(model)).firstElement();
            errorSources[1] = firstDisconnection.ignoreElement().onErrorComplete(DisconnectedErrorMapper.INSTANCE);
            // ambArray subscribes to both sources and keeps whichever terminates first, disposing
            // the other. getClearData runs only after that winner completes.
            Completable errorWhenConnecting = Completable.ambArray(errorSources).andThen(model.getClearData());
            Completable errorOnUi = RxExtensions.observeOnUi(presenter.schedulersProvider, errorWhenConnecting, "pairingModel.errorWhenCo\u2026(schedulersProvider.ui())");
            NavigateToNoConnection onError = new NavigateToNoConnection(presenter);
            // In this subscribeBy overload an error goes to ConnectionWatchErrorLogger, while
            // normal completion runs NavigateToNoConnection.
            Disposable errorDisposable = SubscribersKt.subscribeBy(errorOnUi,
                    ConnectionWatchErrorLogger.INSTANCE, onError);
            presenter.disposables.add(errorDisposable);
            // Besides joining the shared collection, this subscription is also held alone in
            // presenter.disposable, so it can be referenced apart from the others.
            presenter.disposable = errorDisposable;
        }

    }

    @Override
    public ConnectionHost getPresenter() {
        // bindViews and onResume both go through this accessor, so an unassigned presenter fails
        // there with an uninitialized-property exception.
        ConnectionHost presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }
}
