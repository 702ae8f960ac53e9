/*
 * Builds a paged grid of clips. The constructor attaches the pager adapter and the page listener,
 * then loads the app's clips through setClips. setClips copies the non-null clips into one shared
 * list, builds one GridView per page, each with a PageGridAdapter over its slice of that list, and
 * rebuilds the dots. GridPagerAdapter hands the prebuilt pages to the pager, and IndicatorListener
 * lights the dot of the selected page. A cell tap goes through CellClickListener to openClip and
 * then to the navigator.
 */
package com.dormevio.zhiyue.android.view.navigation.controller;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The clip grid at the top of the district home page: the app's clips, {@link #COLUMNS} by
 * {@link #ROWS} per page, paged in the view pager with one dot per page in the footer. Tapping a
 * clip opens it through the page's clip navigator.
 */
public class NavGridController {
    public static final int COLUMNS = 5;
    public static final int ROWS = 2;
    /**
     * Ten cells per page.
     */
    public static final int PAGE_SIZE = COLUMNS * ROWS;

    private final Activity activity;
    private final UninterceptableViewPager pager;
    private final LinearLayout footer;
    private final ClipNavigator navigator;
    /**
     * Shared by every PageGridAdapter, which index into it by page. It changes only in setClips,
     * and setClips always rebuilds the pages to match.
     */
    private final List<ClipMeta> clips = new ArrayList<ClipMeta>();
    private final List<View> pages = new ArrayList<View>();
    private final GridPagerAdapter adapter = new GridPagerAdapter();
    /**
     * Starts empty, so selectIndicator does nothing before the first build.
     */
    private ImageView[] indicators = new ImageView[0];

    public NavGridController(Activity activity, UninterceptableViewPager pager, LinearLayout footer,
                             ClipNavigator navigator) {
        this.activity = activity;
        this.pager = pager;
        this.footer = footer;
        this.navigator = navigator;
        // The adapter is attached before setClips runs, so its notifyDataSetChanged reaches a
        // pager that is already using it.
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new IndicatorListener());
        ClipMetaList appClips = null;
        try {
            // If loading fails, appClips stays null, which setClips treats as no clips and hides
            // the grid.
            appClips = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips();
        } catch (RuntimeException e) {
            // No clips stored yet: the grid starts empty.
        }
        setClips(appClips);
    }

    /**
     * Rebuilds the pages and dots for these clips; null or empty hides the grid.
     */
    public void setClips(List<ClipMeta> list) {
        // Null entries are dropped, so no cell ever receives a null clip.
        clips.clear();
        if (list != null) {
            for (ClipMeta clip : list) {
                if (clip != null) {
                    clips.add(clip);
                }
            }
        }
        pages.clear();
        // Ceiling division: 23 clips give (23+9)/10 = 3 pages, 20 give 2, and 0 give 0.
        int pageCount = getPageCount();
        for (int i = 0; i < pageCount; i++) {
            // Every page is a fresh GridView; the pages from the previous setClips are thrown
            // away.
            GridView grid = (GridView) View.inflate(activity, R.layout.nav_district_menu_pager_grid, null);
            grid.setNumColumns(COLUMNS);
            grid.setAdapter(new PageGridAdapter(i));
            pages.add(grid);
        }
        pager.setVisibility(pageCount > 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        if (pageCount > 0) {
            // A limit of pageCount-1 keeps every page alive, but never less than 1; three pages
            // give a limit of 2, and one page gives 1.
            pager.setOffscreenPageLimit(Math.max(1, pageCount - 1));
            // Returns to the first page, since positions in the old page set no longer apply.
            pager.setCurrentItem(0);
        }
        // Dots are rebuilt after the pages, so their count matches pageCount.
        buildIndicators(pageCount);
    }

    public int getPageCount() {
        return (clips.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    public List<ClipMeta> getClips() {
        return clips;
    }

    /**
     * Opens the clip of a cell, as a tap does.
     */
    public void openClip(ClipMeta clip) {
        if (clip != null && navigator != null) {
            navigator.openClip(clip, true);
        }
    }

    private void buildIndicators(int pageCount) {
        // Old dots are removed first, so repeated setClips calls never stack them.
        footer.removeAllViews();
        // One page needs no dots.
        if (pageCount <= 1) {
            indicators = new ImageView[0];
            footer.setVisibility(View.GONE);
            return;
        }
        // Dot height, width and spacing are read in pixels from resources.
        int h = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_rectangle_height6);
        int w = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_rectangle_width6);
        int edge = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);
        indicators = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
            // Only a left margin is set, so the dots are spaced apart with the first one inset by
            // the same amount.
            params.setMargins(edge, 0, 0, 0);
            dot.setLayoutParams(params);
            indicators[i] = dot;
            footer.addView(dot);
        }
        // The first dot is focused to match setCurrentItem(0).
        selectIndicator(0);
        footer.setVisibility(View.VISIBLE);
    }

    void selectIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            // Every dot is reset on each call; a position outside the array leaves all of them
            // normal.
            indicators[i].setBackgroundResource(i == position
                    ? R.drawable.indicator_district_menu_pager_rectangle_focus2
                    : R.drawable.indicator_district_menu_pager_rectangle_normal2);
        }
    }

    final class IndicatorListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    final class GridPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page views themselves serve as the pager's keys.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // The same page view is handed out again after destroyItem, so it is detached from any
            // old parent first; adding a view that still has a parent throws.
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt on every setClips, so the old ones are never reused.
            return POSITION_NONE;
        }
    }

    /**
     * The cells of one page: page index * PAGE_SIZE up to the next page or the end of the list.
     */
    final class PageGridAdapter extends BaseAdapter {
        private final int pageIndex;

        PageGridAdapter(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public int getCount() {
            // For 23 clips, page 2 holds min(10, 23-20) = 3 cells; the max keeps a page past the
            // end at 0 rather than negative.
            return Math.max(0, Math.min(PAGE_SIZE, clips.size() - pageIndex * PAGE_SIZE));
        }

        @Override
        public ClipMeta getItem(int position) {
            // The position inside the page is offset by the page start to index the shared list.
            return clips.get(pageIndex * PAGE_SIZE + position);
        }

        @Override
        public long getItemId(int position) {
            return pageIndex * PAGE_SIZE + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClipMeta clip = getItem(position);
            // A recycled cell is reused, and every view below is set again, so nothing carries
            // over from the clip it showed before.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.nav_district_menu_pager_grid_item_round, null);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.nav_grid_item_img);
            TextView name = (TextView) convertView.findViewById(R.id.nav_grid_clip_name);
            // The icon is forced to 44dp, converted to pixels, whatever the layout declares.
            int iconSize = DisplayUtils.dp2px(activity, 44);
            if (icon.getLayoutParams() != null) {
                icon.getLayoutParams().width = iconSize;
                icon.getLayoutParams().height = iconSize;
            }
            ImageLoader.getInstance().displayImage(clip.getImage(), icon, null);
            name.setText(clip.getName());
            if (convertView instanceof ViewGroup) {
                // New-content badge of the clip, when the layout has one.
                AvatarLoader.load(activity, (ViewGroup) convertView, clip);
            }
            // A new listener is attached on every getView, so a recycled cell opens the clip it
            // now shows.
            convertView.setOnClickListener(new CellClickListener(clip));
            return convertView;
        }
    }

    @NBSInstrumented
    final class CellClickListener implements View.OnClickListener {
        private final ClipMeta clip;

        CellClickListener(ClipMeta clip) {
            this.clip = clip;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            openClip(clip);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
