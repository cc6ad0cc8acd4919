/*
 * Static factory functions that assemble notification and vendor configuration objects for the
 * hearing aid service. createNotificationConfiguration reads seven strings from the Context and
 * packs them with the main and pairing activity classes and a notification icon.
 * createHearingAidNotifier merges the router's ten status streams into one and hands it, with a
 * notification configuration and the other collaborators, to a NotificationController.
 * createVendorConfiguration builds a VendorConfiguration from the shared brand table, the app name
 * and a demo device setup. The class keeps no fields, so calls share no state.
 */
package app.service.config;

import android.content.Context;

import app.core.events.HearingAidEvent;
import app.demo.setup.ApplicationSettingsModel;
import app.demo.setup.DemoHearingAidSetup;
import app.notification.widget.NotificationController;
import app.vendor.VendorBrandTable;

import ble.vendor.VendorBrandEntry;

import com.demant.ble.domain.AudiologicalStyle;
import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.ixtatix.remotecontrol.presentation.pairing.PairingActivity;

import app.core.notifier.HearingAidNotifier;
import app.core.notifier.NotificationConfiguration;
import app.core.schedulers.SchedulersProvider;
import app.hearingaid.sdk.core.storage.BleAddressStorage;

import core.bluetooth.BluetoothStateRepository;
import core.router.HearingAidManagerRouter;

import io.reactivex.Flowable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import hearingaid.config.VendorConfiguration;
import hearingaid.domain.program.model.HearingAidData;

import shared.util.RxExtensions;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConfigFactory {

    /**
     * Each string is resolved once here, so the returned configuration keeps the texts of the
     * Context's locale at call time; a later locale change does not alter this object.
     */
    public static final NotificationConfiguration createNotificationConfiguration(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String appName = context.getString(R.string.app_name);
        Intrinsics.checkExpressionValueIsNotNull(appName, "getString(R.string.app_name)");
        String connectedText = context.getString(R.string.android_notification_text_connected);
        Intrinsics.checkExpressionValueIsNotNull(connectedText, "getString(R.string.andro…ification_text_connected)");
        String connectingText = context.getString(R.string.notification_text_connecting);
        Intrinsics.checkExpressionValueIsNotNull(connectingText, "getString(R.string.notification_text_connecting)");
        String disconnectedText = context.getString(R.string.notification_text_disconnected);
        Intrinsics.checkExpressionValueIsNotNull(disconnectedText, "getString(R.string.notification_text_disconnected)");
        String noHearingAidConnectedText = context.getString(R.string.android_notification_no_ha_connected);
        Intrinsics.checkExpressionValueIsNotNull(noHearingAidConnectedText, "getString(R.string.andro…fication_no_ha_connected)");
        String bluetoothOffText = context.getString(R.string.text_bluetoothisoff);
        Intrinsics.checkExpressionValueIsNotNull(bluetoothOffText, "getString(R.string.text_bluetoothisoff)");
        String tapToResolveText = context.getString(R.string.android_notification_tap_to_resolve);
        Intrinsics.checkExpressionValueIsNotNull(tapToResolveText, "getString(R.string.andro…ification_tap_to_resolve)");
        // The constructor takes the seven texts by position, so swapping two string arguments
        // would swap the shown messages without any compile error.
        return new NotificationConfiguration(
                appName,
                connectedText,
                connectingText,
                disconnectedText,
                noHearingAidConnectedText,
                bluetoothOffText,
                tapToResolveText,
                MainActivity.class,
                PairingActivity.class,
                R.drawable.ic_notification
        );
    }

    public static final HearingAidNotifier createHearingAidNotifier(Context context, VendorConfiguration vendorConfiguration, NotificationConfiguration notificationConfiguration, BleAddressStorage storage, BluetoothStateRepository bluetoothStateRepository, HearingAidManagerRouter hearingAidManagerRouter, SchedulersProvider schedulersProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(vendorConfiguration, "vendorConfiguration");
        Intrinsics.checkParameterIsNotNull(notificationConfiguration, "notificationConfiguration");
        Intrinsics.checkParameterIsNotNull(storage, "storage");
        Intrinsics.checkParameterIsNotNull(bluetoothStateRepository, "bluetoothStateRepository");
        Intrinsics.checkParameterIsNotNull(hearingAidManagerRouter, "hearingAidManagerRouter");
        Intrinsics.checkParameterIsNotNull(schedulersProvider, "schedulersProvider");
        // Events from all ten router streams are interleaved as they arrive, giving the controller
        // one combined flow; subscription is moved onto the ui scheduler taken from the router's
        // own schedulers.
        Flowable<HearingAidEvent> mergedStatus = Flowable.merge(CollectionsKt.listOf((Flowable<HearingAidEvent>[]) new Flowable[]{hearingAidManagerRouter.leftStatus, hearingAidManagerRouter.rightStatus, hearingAidManagerRouter.streamStatus, hearingAidManagerRouter.volumeStatus, hearingAidManagerRouter.batteryStatus, hearingAidManagerRouter.connectionStatus, hearingAidManagerRouter.programStatus, hearingAidManagerRouter.muteStatus, hearingAidManagerRouter.alertStatus, hearingAidManagerRouter.errorStatus})).subscribeOn(hearingAidManagerRouter.schedulers.ui());
        // The merged flow goes through RxExtensions.applyUiScheduler with the router's schedulers
        // before it reaches the controller.
        Flowable<HearingAidEvent> statusChanges = RxExtensions.applyUiScheduler(hearingAidManagerRouter.schedulers, mergedStatus, "Flowable.merge(\n        …(schedulersProvider.ui())");
        // The schedulersProvider parameter is handed to the controller unchanged.
        return new NotificationController(context, vendorConfiguration, notificationConfiguration, storage, bluetoothStateRepository, statusChanges, schedulersProvider);
    }

    public static final VendorConfiguration createVendorConfiguration(Context context, DemoHearingAidSetup demoConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(demoConfiguration, "demoConfiguration");
        // The shared static array from VendorBrandTable is passed by reference.
        VendorBrandEntry[] vendorBrands = VendorBrandTable.brandEntries;
        String appName = context.getString(R.string.app_name);
        ApplicationSettingsModel device = demoConfiguration.demoDevice;
        // Only four device fields are read; note that serialNumber is passed before identifier in
        // the constructor call below.
        String identifier = device.identifier;
        AudiologicalStyle audiologicalStyle = device.audiologicalStyle;
        boolean enabled = device.enabled;
        String serialNumber = device.serialNumber;
        Iterator<HearingAidData> iterator = demoConfiguration.programs.iterator();
        // Programs keyed by address; stays null when there are none
        ConcurrentHashMap<Integer, HearingAidData> map = null;

        // Programs are keyed by their address, so when two share an address the later one in
        // iteration order wins: programs at addresses 1, 2, 1 give a two-entry map with address 1
        // holding the third program.
        while (iterator.hasNext()) {
            HearingAidData program = iterator.next();
            // Because the map is only created on the first program, an empty program list hands
            // null, not an empty map, to VendorConfiguration.
            if (map == null) {
                map = new ConcurrentHashMap<>();
            }
            map.put(program.address, program);
        }

        VendorConfiguration vendorConfiguration = new VendorConfiguration(vendorBrands, appName, audiologicalStyle, enabled, serialNumber, identifier, map, null);
        Intrinsics.checkExpressionValueIsNotNull(vendorConfiguration, "VendorConfiguration.Buil\u2026                 .build()");
        Intrinsics.checkExpressionValueIsNotNull(vendorConfiguration, "with(demoConfiguration) \u2026   .build()\n            }");
        return vendorConfiguration;
    }
}
