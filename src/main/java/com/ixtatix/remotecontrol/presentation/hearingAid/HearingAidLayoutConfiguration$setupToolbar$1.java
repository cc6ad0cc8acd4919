package com.ixtatix.remotecontrol.presentation.hearingAid;

import com.ixtatix.ui.components.navigationBar.NavigationBarController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The hearing-aid tab's toolbar: the root of its tab, so no back icon. */
public final class HearingAidLayoutConfiguration$setupToolbar$1 implements Function1<NavigationBarController, Unit> {
    public static final HearingAidLayoutConfiguration$setupToolbar$1 INSTANCE = new HearingAidLayoutConfiguration$setupToolbar$1();

    @Override
    public Unit invoke(NavigationBarController controller) {
        controller.hideNavigationIcon();
        return Unit.INSTANCE;
    }
}
