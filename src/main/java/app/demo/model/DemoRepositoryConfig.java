package app.demo.model;

import com.core.app.storage.preferences.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class DemoRepositoryConfig {
    public final AppPreferences preferences;
    public final int dashboardVersion;

    /**
     * For example, defaultsMask 3 gives port 10089 whatever port says, and defaultsMask 1 keeps
     * the given port.
     */
    public DemoRepositoryConfig(AppPreferences dataRepository, int port, int defaultsMask) {
        Intrinsics.checkParameterIsNotNull(dataRepository, "dataRepository");
        // Bit 2 of the mask selects the default value
        int resolvedPort = (defaultsMask & 2) != 0 ? 10089 : port;
        this.preferences = dataRepository;
        this.dashboardVersion = resolvedPort;
    }
}
