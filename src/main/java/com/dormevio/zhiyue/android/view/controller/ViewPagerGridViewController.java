/*
 * Splits a list of subjects into pages of eight and shows them in a ViewPager, each page a
 * four-column GridView of titles. The controller keeps its own copy of the list. The pager adapter
 * and each page's grid adapter read from that copy by offset, so setSubjects replaces the copy and
 * makes the pager rebuild its pages. getContentView creates the pager lazily and returns null
 * while the list is empty.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.ArrayList;
import java.util.List;

/**
 * Subjects laid out as pages of a grid (COLUMNS by ROWS cells each) in a ViewPager. A tap on a cell
 * goes to the listener with the subject and its index in the whole list.
 */
public class ViewPagerGridViewController {

    /** Told when a subject of the grid is tapped. */
    public interface OnSubjectClickListener {
        void onSubjectClick(MixFeedItemBvo subject, int position);
    }

    private static final int COLUMNS = 4;
    private static final int ROWS = 2;
    private static final int PAGE_SIZE = COLUMNS * ROWS;

    private final Context context;
    private final OnSubjectClickListener listener;
    private final List<MixFeedItemBvo> subjects = new ArrayList<MixFeedItemBvo>();
    private ViewPager pager;
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Ceiling division: 9 subjects give (9 + 7) / 8 = 2 pages, 8 give 1, and none give 0.
            return (subjects.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            View grid = createPage(page);
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged, every page counts as gone, so the pager destroys and
            // recreates them. This keeps a page from holding an offset or count taken from the old
            // list.
            return POSITION_NONE;
        }
    };

    public ViewPagerGridViewController(Context context, List<MixFeedItemBvo> subjects, OnSubjectClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The given list is copied, so later changes to the caller's list do not show until
        // setSubjects is called.
        if (subjects != null) {
            this.subjects.addAll(subjects);
        }
    }

    /** The pager, made on the first call; null while there is no subject. */
    public View getContentView() {
        if (subjects.isEmpty()) {
            return null;
        }
        if (pager == null) {
            pager = new ViewPager(context);
            // Each row is 40 dp high, so the pager is 80 dp. For example, at density 2 a cell is
            // 80 px and the pager 160 px.
            int cell = (int) (40 * context.getResources().getDisplayMetrics().density);
            pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell * ROWS));
            pager.setAdapter(adapter);
        }
        return pager;
    }

    /** Shows these subjects instead of the ones before. */
    public void setSubjects(List<MixFeedItemBvo> newSubjects) {
        subjects.clear();
        if (newSubjects != null) {
            subjects.addAll(newSubjects);
        }
        adapter.notifyDataSetChanged();
    }

    private View createPage(final int page) {
        final int first = page * PAGE_SIZE;
        // first and count are fixed when the page is made, and the last page holds the rest. With
        // 11 subjects, page 1 starts at 8 and gets min(8, 3) = 3 cells.
        final int count = Math.min(PAGE_SIZE, subjects.size() - first);
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return subjects.get(first + position);
            }

            @Override
            public long getItemId(int position) {
                return first + position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setSingleLine(true);
                MixFeedItemBvo subject = subjects.get(first + position);
                // A subject without a nested subject shows an empty cell that can still be tapped.
                cell.setText(subject.getSubject() != null ? subject.getSubject().getTitle() : "");
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The index passed is in the whole list, not the page: cell 2 of page 1 is
                    // subject 10.
                    listener.onSubjectClick(subjects.get(first + position), first + position);
                }
            }
        });
        return grid;
    }
}
