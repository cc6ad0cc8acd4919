package com.ixtatix.remotecontrol.presentation.remoteControl.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.viewpager.widget.PagerAdapter;

import com.lehiso.remotelink.R;

import app.ui.adapter.holder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Am Adapter for the Viewpager used to Display the Surrounding and Overlay Program Views of the
 * Remote Control.
 * It displays these pages:
 * 1. The Overlay program (Defined by OverlayProgramViewHolder passed to the constructor)
 * 2. The Surrounding Program (Defined by the SurroundingProgramViewHolder passed to the constructor)
 * The Order of these pages depends on {@link #pages}.
 */
public final class OverlayTabsAdapter extends PagerAdapter {

    /**
     * Told which page titles were chosen.
     */
    public final OnPagesSelectedListener listener;

    public final BaseViewHolder overlayViewHolder;

    public final BaseViewHolder surroundingViewHolder;

    public List<? extends Page> pages;

    public OverlayTabsAdapter(BaseViewHolder overlayProgramViewHolder,
            BaseViewHolder surroundingProgramViewHolder, OnPagesSelectedListener listener) {
        super();
        this.overlayViewHolder = overlayProgramViewHolder;
        this.surroundingViewHolder = surroundingProgramViewHolder;
        this.listener = listener;
        // Starts with no pages, so getCount is 0 until pages is assigned.
        this.pages = EmptyList.INSTANCE;
    }

    public enum Page {
        TV_STREAMING_TAB(R.string.volumecontrol_streamingselector_tvedumic_title),
        REMOTE_MIC_TAB(R.string.volumecontrol_streamingselector_remotemic_title),
        SURROUNDING_TAB(R.string.volumecontrol_streamingselector_surroundings_title),
        LORRANOR_TAB(R.string.volumecontrol_streamingselector_tinnitussound_title);

        public final int title;

        /**
         * title is a string resource id used as the tab label.
         */
        Page(@StringRes int title) {
            this.title = title;
        }

        public final int getTitle() {
            return title;
        }
    }

    public interface OnPagesSelectedListener {
        void onPagesSelected(List<Integer> selectedPageTitles);
    }

    /**
     * Any page other than SURROUNDING_TAB is backed by the overlay holder, so removing it unbinds
     * that holder.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        (pages.get(position) == Page.SURROUNDING_TAB ? surroundingViewHolder : overlayViewHolder).onUnbind();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // TV streaming, remote mic and lorranor pages all share one overlay holder. Only
        // SURROUNDING_TAB uses the surrounding holder.
        BaseViewHolder viewHolder =
                pages.get(position) == Page.SURROUNDING_TAB ? surroundingViewHolder : overlayViewHolder;
        View view = viewHolder.getView();
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself.
        return object.equals(view);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page after notifyDataSetChanged.
        // That way, replacing pages with a list of the same size still swaps the views.
        return POSITION_NONE;
    }

    /**
     * Each list puts one overlay source first and surroundings second. This order is the tab
     * order.
     */
    public static final List<Page> TV_STREAMING_PAGES =
            Arrays.asList(new Page[]{Page.TV_STREAMING_TAB, Page.SURROUNDING_TAB});

    public static final List<Page> REMOTE_MIC_PAGES =
            Arrays.asList(new Page[]{Page.REMOTE_MIC_TAB, Page.SURROUNDING_TAB});

    public static final List<Page> LORRANOR_PAGES =
            Arrays.asList(new Page[]{Page.LORRANOR_TAB, Page.SURROUNDING_TAB});

    /**
     * This is the same list instance as TV_STREAMING_PAGES.
     */
    public static final List<Page> defaultPages = TV_STREAMING_PAGES;
}
