/*
 * Holds the BLE service repository, the Lorranor repository and the application mode provider
 * together so they can be passed as one value; the constructor rejects any null argument with an
 * exception before storing each one.
 */
package app.demo.services;

import base.app.mode.ApplicationModeProvider;
import app.vendor.lorranor.LorranorRepository;

import com.ixtatix.ble.BleServiceRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DemoServiceBundle {
    public final ApplicationModeProvider applicationModeProvider;
    public final BleServiceRepository bleServiceRepository;
    public final LorranorRepository lorranorRepository;

    /**
     * Argument order differs from field order: BLE repository, then Lorranor repository, then mode
     * provider.
     */
    public DemoServiceBundle(BleServiceRepository bleServiceRepository, LorranorRepository lorranorRepository, ApplicationModeProvider applicationModeProvider) {
        Intrinsics.checkParameterIsNotNull(bleServiceRepository, "bleServiceRepository");
        Intrinsics.checkParameterIsNotNull(lorranorRepository, "lorranorRepository");
        Intrinsics.checkParameterIsNotNull(applicationModeProvider, "applicationModeProvider");
        this.bleServiceRepository = bleServiceRepository;
        this.lorranorRepository = lorranorRepository;
        this.applicationModeProvider = applicationModeProvider;
    }
}
