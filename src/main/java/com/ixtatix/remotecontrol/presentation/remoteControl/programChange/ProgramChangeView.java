/*
 * A program-change view whose one addition to its base is the width of a single program item: the
 * bubble size plus a horizontal icon margin on each side.
 */
package com.ixtatix.remotecontrol.presentation.remoteControl.programChange;

import android.content.Context;
import android.util.AttributeSet;

import com.lehiso.remotelink.R;

/**
 * a View to display the Programs during an active Program Change
 */
public final class ProgramChangeView extends ProgramChangeViewBase {

    public ProgramChangeView(Context context) {
        this(context, null, 0);
    }

    public ProgramChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgramChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getProgramItemWidth() {
        int bubbleSize = (int) getResources().getDimension(R.dimen.program_view_bubble_size);
        // The cast binds before the multiplication, so the margin is truncated and then doubled.
        // For example, a 48.6px bubble and an 8.5px margin give 8*2+48 = 64.
        return (int) getResources().getDimension(R.dimen.program_icon_horizontal_margin) * 2 + bubbleSize;
    }
}
