/*
 * Creates the view holder for one program row from its program type, taking a fresh holder from
 * the matching injected provider on each call. The waiting and regular types are wired up here:
 * the regular volume control layout is inflated into the root view, child views are looked up by
 * id and stored on the holder, and presenters and listeners are attached. Lorranor, remote-mic and
 * streaming holders come back as their providers return them. An ordinal outside 0 to 5 ends in
 * NoWhenBranchMatchedException.
 */
package app.remote.program;

import android.view.View;
import android.view.ViewGroup;

import b.a.a.b.a.programchange.StreamingDeviceView;
import app.ui.adapter.holder.BaseViewHolder;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.domain.remoteControl.ProgramAdapterProgramType;
import com.ixtatix.remotecontrol.presentation.remoteControl.ProgramVolumeControlView;
import com.ixtatix.remotecontrol.presentation.remoteControl.RegularProgramViewHolder;
import com.ixtatix.ui.components.list.ListItemSwitchSingleLine;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class ProgramViewHolderFactory implements ProgramViewFactory {
    /**
     * Used only for ordinal 0.
     */
    public final javax.inject.Provider<WaitingForConnectionViewHolder> waitingForConnectionViewHolderProvider;
    /**
     * Serves ordinals 1 and 4, so two program types share the same holder class and setup.
     */
    public final javax.inject.Provider<RegularProgramViewHolder> regularProgramViewHolderProvider;
    /**
     * Typed as the base holder, so the factory does nothing with it beyond returning it; used for
     * ordinal 3.
     */
    public final javax.inject.Provider<BaseViewHolder> remoteMicProgramViewHolderProvider;
    /**
     * Used for ordinal 5; a StreamingDeviceView is returned directly as the base holder type.
     */
    public final javax.inject.Provider<StreamingDeviceView> streamingProgramViewHolderProvider;
    /**
     * Used for ordinal 2; its holder is returned untouched.
     */
    public final javax.inject.Provider<BaseViewHolder> lorranorProgramViewHolderProvider;

    /**
     * Parameter order puts streaming before remote mic, unlike the field declarations; each
     * provider is null-checked and stored, and nothing is fetched until createProgramView runs.
     */
    public ProgramViewHolderFactory(javax.inject.Provider<WaitingForConnectionViewHolder> waitingForConnectionViewHolderProvider,
            javax.inject.Provider<RegularProgramViewHolder> regularProgramViewHolderProvider,
            javax.inject.Provider<StreamingDeviceView> streamingProgramViewHolderProvider,
            javax.inject.Provider<BaseViewHolder> remoteMicProgramViewHolderProvider,
            javax.inject.Provider<BaseViewHolder> lorranorProgramViewHolderProvider) {
        Intrinsics.checkParameterIsNotNull(waitingForConnectionViewHolderProvider, "waitingForConnectionViewHolderProvider");
        Intrinsics.checkParameterIsNotNull(regularProgramViewHolderProvider, "regularProgramViewHolderProvider");
        Intrinsics.checkParameterIsNotNull(streamingProgramViewHolderProvider, "streamingProgramViewHolderProvider");
        Intrinsics.checkParameterIsNotNull(remoteMicProgramViewHolderProvider, "remoteMicProgramViewHolderProvider");
        Intrinsics.checkParameterIsNotNull(lorranorProgramViewHolderProvider, "lorranorProgramViewHolderProvider");
        this.waitingForConnectionViewHolderProvider = waitingForConnectionViewHolderProvider;
        this.regularProgramViewHolderProvider = regularProgramViewHolderProvider;
        this.streamingProgramViewHolderProvider = streamingProgramViewHolderProvider;
        this.remoteMicProgramViewHolderProvider = remoteMicProgramViewHolderProvider;
        this.lorranorProgramViewHolderProvider = lorranorProgramViewHolderProvider;
    }

    @Override // app.remote.program.ProgramViewFactory
    public BaseViewHolder createProgramView(ViewGroup rootView, ProgramAdapterProgramType type) {
        Intrinsics.checkParameterIsNotNull(rootView, "rootView");
        Intrinsics.checkParameterIsNotNull(type, "type");
        BaseViewHolder programView;
        // The dispatch relies on enum declaration order: 0 waiting, 1 and 4 regular, 2 lorranor, 3
        // remote mic, 5 streaming. Reordering ProgramAdapterProgramType constants silently changes
        // which holder each type gets.
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            // Each call takes a new holder from the provider, which is then filled in place, so
            // the object configured here is the one returned.
            WaitingForConnectionViewHolder waitingHolder = this.waitingForConnectionViewHolderProvider.get();
            programView = waitingHolder;
            if (programView == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(rootView, "rootView");
            // Waiting holders reuse the regular volume control layout but wire only the control
            // view and its presenter, leaving the booster switch and equalizer untouched.
            View mainView = b.h.a.b.d.m.p.ViewHelpers.inflate(rootView, R.layout.layout_regular_volume_control);
            waitingHolder.mainView = mainView;
            // mainView was just assigned, so this guard fires only if inflate returned null; it
            // throws an uninitialized-property exception naming mainView.
            if (mainView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainView");
                throw null;
            }
            View volumeControlView = mainView.findViewById(R.id.programVolumeControlView);
            Intrinsics.checkExpressionValueIsNotNull(volumeControlView, "mainView.findViewById(R.\u2026programVolumeControlView)");
            // The cast expects the programVolumeControlView id in that layout to be a
            // ProgramVolumeControlView; any other view type there throws ClassCastException.
            waitingHolder.controlView = (ProgramVolumeControlView) volumeControlView;
            waitingHolder.controlView.setPresenter(waitingHolder.controlViewPresenter);
            Intrinsics.checkExpressionValueIsNotNull(programView, "createWaitingForProgramTypeProgramType(rootView)");
        } else if (ordinal == 1 || ordinal == 4) {
            RegularProgramViewHolder regularHolder = this.regularProgramViewHolderProvider.get();
            programView = regularHolder;
            if (regularHolder == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(rootView, "rootView");
            // Inflation and the three lookups must come before any presenter attach, since the
            // attach and listener steps below read controlView, boosterSwitchItem and
            // equalizerButton from the holder.
            View mainView = b.h.a.b.d.m.p.ViewHelpers.inflate(rootView, R.layout.layout_regular_volume_control);
            regularHolder.mainView = mainView;
            if (mainView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainView");
                throw null;
            }
            View volumeControlView = mainView.findViewById(R.id.programVolumeControlView);
            Intrinsics.checkExpressionValueIsNotNull(volumeControlView, "mainView.findViewById(R.\u2026programVolumeControlView)");
            regularHolder.controlView = (ProgramVolumeControlView) volumeControlView;
            // Each view field is reread from the holder and rechecked before use; a null at any
            // step throws with the name of the missing property.
            View switchParent = regularHolder.mainView;
            if (switchParent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainView");
                throw null;
            }
            View boosterSwitchView = switchParent.findViewById(R.id.programSoundBoosterSwitch);
            Intrinsics.checkExpressionValueIsNotNull(boosterSwitchView, "mainView.findViewById(R.\u2026rogramSoundBoosterSwitch)");
            regularHolder.boosterSwitchItem = (ListItemSwitchSingleLine) boosterSwitchView;
            View equalizerParent = regularHolder.mainView;
            if (equalizerParent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainView");
                throw null;
            }
            View equalizerView = equalizerParent.findViewById(R.id.equalizerButton);
            Intrinsics.checkExpressionValueIsNotNull(equalizerView, "mainView.findViewById(R.id.equalizerButton)");
            regularHolder.equalizerButton = equalizerView;
            ProgramVolumeControlView controlView = regularHolder.controlView;
            if (controlView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controlView");
                throw null;
            }
            // The control view gets its presenter before equalizerPresenter attaches, so that
            // presenter sees a ready control.
            controlView.setPresenter(regularHolder.controlViewPresenter);
            regularHolder.equalizerPresenter.attachView(regularHolder);
            ListItemSwitchSingleLine boosterSwitchItem = regularHolder.boosterSwitchItem;
            if (boosterSwitchItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boosterSwitchItem");
                throw null;
            }
            // Makes the booster switch icon visible before the switch listener and the sound
            // booster presenter are attached.
            b.h.a.b.d.m.p.ViewHelpers.setVisible(boosterSwitchItem.getIcon(), true, 0, 2);
            ListItemSwitchSingleLine boosterSwitch = regularHolder.boosterSwitchItem;
            if (boosterSwitch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boosterSwitchItem");
                throw null;
            }
            // Switch changes go to the holder's own listener, and soundBoosterPresenter then
            // attaches to the same holder that equalizerPresenter did.
            boosterSwitch.setOnCheckedChangeListener(regularHolder.boosterCheckedChangeListener);
            regularHolder.soundBoosterPresenter.attachView(regularHolder);
            View equalizerButton = regularHolder.equalizerButton;
            if (equalizerButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("equalizerButton");
                throw null;
            }
            // A new EqualizerClickListener wraps this holder, so equalizer clicks are handled per
            // holder instance.
            equalizerButton.setOnClickListener(new EqualizerClickListener(regularHolder));
            Intrinsics.checkExpressionValueIsNotNull(regularHolder, "createRegularProgramType(rootView)");
        } else if (ordinal == 2) {
            // Lorranor, remote-mic and streaming holders are returned from their providers without
            // further setup here.
            BaseViewHolder lorranorView = this.lorranorProgramViewHolderProvider.get();
            // A null from the provider fails this check with an exception, so a null holder is
            // never returned.
            Intrinsics.checkExpressionValueIsNotNull(lorranorView, "createLorranorProgramType()");
            programView = lorranorView;
        } else if (ordinal == 3) {
            BaseViewHolder remoteMicView = this.remoteMicProgramViewHolderProvider.get();
            Intrinsics.checkExpressionValueIsNotNull(remoteMicView, "createRemoteMicProgramType()");
            programView = remoteMicView;
        } else if (ordinal == 5) {
            StreamingDeviceView streamingDeviceView = this.streamingProgramViewHolderProvider.get();
            Intrinsics.checkExpressionValueIsNotNull(streamingDeviceView, "createStreamingProgramView()");
            programView = streamingDeviceView;
        } else {
            // Reached only for an ordinal not listed above, such as a constant added to the enum
            // after position 5.
            throw new NoWhenBranchMatchedException();
        }
        // Every branch either assigns programView or throws, so it is always set when returned.
        return programView;
    }
}
