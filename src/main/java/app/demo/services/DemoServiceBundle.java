package app.demo.services;

import app.mode.ApplicationModeProvider;
import app.vendor.lorranor.LorranorRepository;

import com.ixtatix.ble.BleServiceRepository;

import h0.k.b.g;

/**
 * Holds the three services the demo mode needs. All three are required and never change after
 * construction.
 */
public final class DemoServiceBundle {
    public final ApplicationModeProvider applicationModeProvider;
    public final BleServiceRepository bleServiceRepository;
    public final LorranorRepository lorranorRepository;

    public DemoServiceBundle(BleServiceRepository bleServiceRepository, LorranorRepository lorranorRepository, ApplicationModeProvider applicationModeProvider) {
        // Each argument is checked before any field is assigned, so a null argument stops
        // construction before anything is stored.
        g.d(bleServiceRepository, "bleServiceRepository");
        g.d(lorranorRepository, "lorranorRepository");
        g.d(applicationModeProvider, "applicationModeProvider");
        this.bleServiceRepository = bleServiceRepository;
        this.lorranorRepository = lorranorRepository;
        this.applicationModeProvider = applicationModeProvider;
    }
}
