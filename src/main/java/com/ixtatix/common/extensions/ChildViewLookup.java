package com.ixtatix.common.extensions;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Looks up the child view with the id; the Java form of View.bind. */
public final class ChildViewLookup implements Function0<View> {
    private final View view;
    private final int id;

    public ChildViewLookup(View view, int id) {
        this.view = view;
        this.id = id;
    }

    @Override
    public View invoke() {
        return view.findViewById(id);
    }
}
