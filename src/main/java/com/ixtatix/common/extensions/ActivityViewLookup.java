package com.ixtatix.common.extensions;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.functions.Function0;

/** Looks up the activity's view with the id; the Java form of Activity.bind. */
public final class ActivityViewLookup implements Function0<View> {
    private final Activity activity;
    private final int id;

    public ActivityViewLookup(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public View invoke() {
        return activity.findViewById(id);
    }
}
