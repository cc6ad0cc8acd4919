package app.demo.model;

import app.vendor.data.DataRepository;

import h0.k.b.g;

public final class DemoRepositoryConfig {
    public final DataRepository repository;
    public final int port;

    /**
     * For example, defaultsMask 3 gives port 10089 whatever port says, and defaultsMask 1 keeps
     * the given port.
     */
    public DemoRepositoryConfig(DataRepository dataRepository, int port, int defaultsMask) {
        g.d(dataRepository, "dataRepository");
        // Bit 2 of the mask selects the default value
        int resolvedPort = (defaultsMask & 2) != 0 ? 10089 : port;
        this.repository = dataRepository;
        this.port = resolvedPort;
    }
}
