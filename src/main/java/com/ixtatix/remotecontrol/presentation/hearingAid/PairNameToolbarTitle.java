/*
 * Toolbar callback with a fixed title: the name is captured at construction and set on every
 * controller it is given.
 */
package com.ixtatix.remotecontrol.presentation.hearingAid;

import com.ixtatix.ui.components.navigationBar.NavigationBarController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The pair's name as the toolbar's title. */
public final class PairNameToolbarTitle implements Function1<NavigationBarController, Unit> {
    private final String name;

    public PairNameToolbarTitle(String name) {
        this.name = name;
    }

    @Override
    public Unit invoke(NavigationBarController controller) {
        controller.setTitle(name);
        // Returns Unit to satisfy Kotlin's Function1.
        return Unit.INSTANCE;
    }
}
