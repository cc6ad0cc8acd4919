package com.ixtatix.remotecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import app.core.schedulers.SchedulersProvider;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;

/** The app as the tests run it: background work at once on the calling thread, the phone's state set by the test. */
public final class TestApp {
    private TestApp() {
    }

    public static RemoteControlApplication app() {
        RemoteControlApplication app = (RemoteControlApplication) RuntimeEnvironment.getApplication();
        app.setSchedulersProvider(new SchedulersProvider() {
            @Override
            public Scheduler ui() {
                return AndroidSchedulers.mainThread();
            }

            @Override
            public Scheduler io() {
                return Schedulers.trampoline();
            }

            @Override
            public Scheduler computation() {
                return Schedulers.trampoline();
            }
        });
        return app;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Switches Bluetooth as the system does, with its broadcast. */
    public static void bluetooth(boolean on) {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(on);
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
        idle();
    }

    /** Switches location services as the system does, with its broadcast. */
    public static void location(boolean on) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(LocationManager.class)).setLocationEnabled(on);
        context.sendBroadcast(new Intent(LocationManager.MODE_CHANGED_ACTION));
        idle();
    }

    /** The user allows anonymous data logging, so the usage log is written. */
    public static void allowDataLogging() {
        RuntimeEnvironment.getApplication().getSharedPreferences("remotelink", Context.MODE_PRIVATE).edit().putBoolean("data_logging_consent", true).apply();
    }

    public static void grantLocationPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Bluetooth, location services and the location permission on: what scanning needs. */
    public static RemoteControlApplication readyToScan() {
        grantLocationPermission();
        bluetooth(true);
        location(true);
        return app();
    }
}
