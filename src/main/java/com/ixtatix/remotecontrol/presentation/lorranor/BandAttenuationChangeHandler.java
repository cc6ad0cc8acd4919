/*
 * Adapts a Java class to a Kotlin Function1 so each attenuation value reaches the presenter's
 * onBandAttenuationChanged, which writes it to both hearing aids; the return value is always Unit.
 */
package com.ixtatix.remotecontrol.presentation.lorranor;

import app.remote.ui.equalizer.model.BandAttenuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The user's band attenuation, handed to the presenter. */
public final class BandAttenuationChangeHandler implements Function1<BandAttenuation, Unit> {
    private final LorranorBandAttenuationPresenter presenter;

    public BandAttenuationChangeHandler(LorranorBandAttenuationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(BandAttenuation value) {
        presenter.onBandAttenuationChanged(value);
        return Unit.INSTANCE;
    }
}
