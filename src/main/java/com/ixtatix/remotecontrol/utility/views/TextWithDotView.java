/*
 * A horizontal LinearLayout that inflates its own layout and exposes the text of its dotText child
 * through getText and setText. The constructor copies the dotText styleable attribute into that
 * child. Every access goes through findCachedViewById, which keeps child lookups in a map that is
 * created on first use.
 */
package com.ixtatix.remotecontrol.utility.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.remote.Styleables;
import app.buildflags.ViewIds;

import com.lehiso.remotelink.R;

import java.util.HashMap;

public final class TextWithDotView extends LinearLayout {

    public HashMap viewCache;

    public TextWithDotView(Context context) {
        this(context, null, 0);
    }

    public TextWithDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWithDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        b.h.a.b.d.m.p.ViewHelpers.inflateInto(this, R.layout.view_text_with_dot);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, Styleables.TextWithDotView,
                defStyleAttr, 0
        );
        // recycle sits in finally, so the TypedArray is released even if the child lookup or cast
        // throws.
        try {
            TextView dotText = (TextView) findCachedViewById(ViewIds.dotText);
            dotText.setText(attributes.getString(R.styleable.TextWithDotView_dotText));
        } finally {
            attributes.recycle();
        }
    }

    public final CharSequence getText() {
        TextView dotText = (TextView) findCachedViewById(ViewIds.dotText);
        return dotText.getText();
    }

    public final void setText(CharSequence value) {
        TextView dotText = (TextView) findCachedViewById(ViewIds.dotText);
        dotText.setText(value);
    }

    // Looks up a child view once and keeps it for later lookups by the same id.
    public View findCachedViewById(int id) {
        // The map is created on first use. A lookup that finds nothing stores null, and because a
        // null entry reads back as a miss, findViewById runs again on the next call for that id.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
