package app.demo.model;

import com.core.app.storage.preferences.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class DemoRepositoryConfig {
    public final AppPreferences preferences;
    public final int dashboardVersion;

    /**
     * For example, defaultsMask 3 gives version 10089 whatever dashboardVersion says, and
     * defaultsMask 1 keeps the given version.
     */
    public DemoRepositoryConfig(AppPreferences dataRepository, int dashboardVersion, int defaultsMask) {
        Intrinsics.checkParameterIsNotNull(dataRepository, "dataRepository");
        // Bit 2 of the mask selects the default value
        int resolvedVersion = (defaultsMask & 2) != 0 ? 10089 : dashboardVersion;
        this.preferences = dataRepository;
        this.dashboardVersion = resolvedVersion;
    }
}
