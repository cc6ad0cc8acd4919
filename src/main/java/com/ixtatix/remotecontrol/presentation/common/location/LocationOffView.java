/*
 * A vertical layout that tells the user location is unavailable and offers a single button,
 * switching between a permission mode and a location-services mode. Its four texts are read once,
 * in the three-argument constructor, from styled attributes, with default string resources used
 * for any attribute that is missing. Each mode setter copies its title and description into the
 * lazily found text views and relabels the button, which is reached through a per-instance id
 * cache. The click action is stored and bound to the button with a throttled listener when it is
 * assigned.
 */
package com.ixtatix.remotecontrol.presentation.common.location;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.annotation.StyleableRes;

import app.remote.Styleables;
import app.buildflags.ViewIds;

import com.lehiso.remotelink.R;
import com.ixtatix.common.extensions.ChildViewLookup;
import com.ixtatix.ui.RemoteControlButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LocationOffView extends LinearLayout {

    public final Lazy titleView = LazyKt.lazy(new ChildViewLookup(this, R.id.title));

    public final Lazy descriptionView = LazyKt.lazy(new ChildViewLookup(this, R.id.subTitle));

    /**
     * Maps view ids to the views found by findCachedViewById and is created on first use; a null
     * lookup is stored, but a null get counts as a miss, so that id is searched again next time.
     */
    public HashMap viewCache;

    public final TextView getLocationOffTitle() {
        return (TextView)this.titleView.getValue();
    }

    public final TextView getLocationOffDescription() {
        return (TextView)this.descriptionView.getValue();
    }

    public String permissionModeTitle;
    public String permissionModeDescription;
    public String locationServicesModeTitle;
    public String locationServicesDescription;
    public Function0<Unit> onAllowButtonClicked;

    /**
     * Bit 1 of mask means the argument was left out, so the default true is used and value is
     * ignored; mask 1 always gives permission mode with the allow label.
     */
    public static void setLocationPermissionModeDefaults(LocationOffView view, boolean value, int mask) {
        if((mask & 1) != 0) {
            view.setLocationPermissionMode(true);
        } else {
            view.setLocationPermissionMode(value);
        }

    }

    public final Function0<Unit> getOnAllowButtonClicked() {
        return this.onAllowButtonClicked;
    }

    /**
     * Each assignment installs a new throttled listener on the button, with the stored function as
     * its action.
     */
    public final void setOnAllowButtonClicked(Function0<Unit> onAllowButtonClicked) {
        this.onAllowButtonClicked = onAllowButtonClicked;
        RemoteControlButton button = (RemoteControlButton)this.findCachedViewById(ViewIds.allowButton);
        Intrinsics.checkExpressionValueIsNotNull(button, "allowButton");
        b.h.a.b.d.m.p.ViewHelpers.setThrottledClickListener(button, 0L, this.onAllowButtonClicked, 1);
    }

    /**
     * canRequestPermission only picks the button label: true asks to allow the permission, false
     * points to settings; the title and description are the same either way.
     */
    public final void setLocationPermissionMode(boolean canRequestPermission) {
        TextView view = this.getLocationOffTitle();
        String text = this.permissionModeTitle;
        // The constructor fills this through readStringAttribute, which always returns text, so
        // this throws only if the field is later set to null.
        if(this.permissionModeTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionModeTitle");
        }

        view.setText(text);
        view = this.getLocationOffDescription();
        text = this.permissionModeDescription;
        if(this.permissionModeDescription == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionModeDescription");
        }

        view.setText(text);
        int buttonText = canRequestPermission? R.string.android_location_service_allow : R.string.pairinginstructions_button_settings;
        ((RemoteControlButton)this.findCachedViewById(ViewIds.allowButton)).setText(buttonText);
    }

    /** Back to asking for the permission. */
    public final void reset() {
        setLocationPermissionMode(true);
    }

    /**
     * Unlike permission mode, the button label is fixed here and always asks to turn location
     * services on.
     */
    public final void setLocationServicesMode() {
        TextView view = this.getLocationOffTitle();
        String text = this.locationServicesModeTitle;
        if(this.locationServicesModeTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationServicesModeTitle");
        }

        view.setText(text);
        view = this.getLocationOffDescription();
        text = this.locationServicesDescription;
        if(this.locationServicesDescription == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationServicesDescription");
        }

        view.setText(text);
        ((RemoteControlButton)this.findCachedViewById(ViewIds.allowButton)).setText(R.string.android_connection_turn_on_location_services);
    }

    /**
     * A layout that sets only permissionTitle gets its own text for that attribute and the default
     * resource text for the other three.
     */
    public final String readStringAttribute(TypedArray array, @StyleableRes int index, @StringRes int defaultStringRes) {
        String value = array.getString(index);
        if(value == null) {
            value = this.getContext().getString(defaultStringRes);
            Intrinsics.checkExpressionValueIsNotNull(value, "context.getString(defaultStringRes)");
        }

        return value;
    }

    public View findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Mask bits mark omitted arguments: 2 replaces attrs with null and 4 replaces defStyleAttr
     * with 0, so the one-argument constructor's mask 6 gives (context, null, 0); marker is unused.
     */
    public LocationOffView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public LocationOffView(Context context) {
        this(context, null, 0, 6, null);
    }

    public LocationOffView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * The layout is inflated before the attributes are read, and recycle() comes only after all
     * four reads, because the TypedArray must not be used once recycled.
     */
    public LocationOffView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        b.h.a.b.d.m.p.ViewHelpers.inflateInto(this, R.layout.view_location_off);
        TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, Styleables.LocationOffView);
        this.permissionModeTitle = this.readStringAttribute(attributes, R.styleable.LocationOffView_permissionTitle, R.string.android_location_permission_needed);
        this.permissionModeDescription = this.readStringAttribute(attributes, R.styleable.LocationOffView_permissionDescription, R.string.android_permission_fine_location_rationale);
        this.locationServicesModeTitle = this.readStringAttribute(attributes, R.styleable.LocationOffView_locationServicesTitle, R.string.android_connection_location_services_are_off);
        this.locationServicesDescription = this.readStringAttribute(attributes, R.styleable.LocationOffView_locationServicesDescription, R.string.android_connection_location_services_are_needed);
        attributes.recycle();
    }
}
