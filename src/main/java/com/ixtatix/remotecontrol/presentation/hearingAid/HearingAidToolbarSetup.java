package com.ixtatix.remotecontrol.presentation.hearingAid;

import com.ixtatix.ui.components.navigationBar.NavigationBarController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The hearing-aid tab's toolbar: the root of its tab, so no back icon. */
public final class HearingAidToolbarSetup implements Function1<NavigationBarController, Unit> {
    public static final HearingAidToolbarSetup INSTANCE = new HearingAidToolbarSetup();

    @Override
    public Unit invoke(NavigationBarController controller) {
        controller.hideNavigationIcon();
        return Unit.INSTANCE;
    }
}
