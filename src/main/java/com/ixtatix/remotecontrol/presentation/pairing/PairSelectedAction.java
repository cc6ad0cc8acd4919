package com.ixtatix.remotecontrol.presentation.pairing;

import app.pairing.norvero.NorveRoAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The user picked a row: that pair is selected, and stays so through new scan results. */
public final class PairSelectedAction implements Function1<Integer, Unit> {
    private final NorveRoAdapter adapter;

    public PairSelectedAction(NorveRoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(Integer position) {
        adapter.selectionActive = true;
        adapter.selectPair(position);
        return Unit.INSTANCE;
    }
}
