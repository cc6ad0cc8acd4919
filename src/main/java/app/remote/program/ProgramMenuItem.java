/*
 * Defines context menu items as subclasses of one abstract base holding a title and an alert
 * string resource; each subclass exposes a shared INSTANCE built with the booster name as title
 * and the booster alert as alert text.
 */
package app.remote.program;

import com.lehiso.remotelink.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ProgramMenuItem {
    public final int alertRes;
    public final int titleRes;

    public static final class BoosterAlertMenuItem extends ProgramMenuItem {
        public static final BoosterAlertMenuItem INSTANCE = new BoosterAlertMenuItem();

        public BoosterAlertMenuItem() {
            super(R.string.contextmenu_booster_name, R.string.contextmenu_booster_alert, null);
        }
    }

    public static final class BoosterMenuItem extends ProgramMenuItem {
        public static final BoosterMenuItem INSTANCE = new BoosterMenuItem();

        public BoosterMenuItem() {
            super(R.string.contextmenu_booster_name, R.string.contextmenu_booster_alert, null);
        }
    }

    /**
     * Arguments go title first, then alert; both subclasses pass null for the marker.
     */
    public ProgramMenuItem(int titleRes, int alertRes, DefaultConstructorMarker marker) {
        this.titleRes = titleRes;
        this.alertRes = alertRes;
    }
}
