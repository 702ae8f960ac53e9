/*
 * Builds its layout in code: the chosen row across the top, and below it the left and right lists
 * side by side, sized 1:2 by their weights and filling the remaining height. Job categories are
 * fetched through the model, and CategoryCallback receives them. The listeners and the right
 * adapter are given the fragment itself, so they share its fields: the adapters, the lists and
 * userTouching. The right adapter colours each row by reading the chosen row's CategoryAdapter
 * data, so selectedList is built and given its adapter before the right list.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the job categories to be pushed: the chosen ones stand in a row on top (at most 8), the
 * categories are listed on the left for quick jumps and on the right with a tap to add each.
 */
public class ExactPushFragment extends Fragment {

    /**
     * Set on touch, cleared by a left-list click; ExactPushScrollListener acts only while set.
     */
    boolean userTouching;
    ListView leftListView;
    ListView rightListView;
    CategoryList leftAdapter;
    CategorySection rightAdapter;
    SelectedListView selectedList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        selectedList = new SelectedListView(context);
        // Horizontal and not reversed, so the chosen categories run left to right.
        selectedList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CategoryAdapter selectedAdapter = new CategoryAdapter(context, selectedList);
        selectedList.setAdapter(selectedAdapter);
        selectedAdapter.setData(null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, the row's own height.
        root.addView(selectedList, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        leftListView = new ListView(context);
        leftAdapter = new CategoryList(context);
        leftListView.setAdapter(leftAdapter);
        // Left taps go to ExactPushItemClickListener, which holds the fragment and so can reach
        // both lists.
        leftListView.setOnItemClickListener(new ExactPushItemClickListener(this));
        lists.addView(leftListView, new LinearLayout.LayoutParams(0, -1, 1.0f));
        rightListView = new ListView(context);
        rightAdapter = new CategorySection(this);
        rightListView.setAdapter(rightAdapter);
        rightListView.setOnTouchListener(new ExactPushTouchListener(this));
        rightListView.setOnScrollListener(new ExactPushScrollListener(this));
        // Weight 2 against the left list's 1 gives the right list two thirds of the width, e.g.
        // 480 of 720 pixels, with 240 for the left.
        lists.addView(rightListView, new LinearLayout.LayoutParams(0, -1, 2.0f));
        // Height 0 with weight 1 lets the lists take the height the chosen row leaves.
        root.addView(lists, new LinearLayout.LayoutParams(-1, 0, 1.0f));

        // The categories arrive later in CategoryCallback; until then both lists show their empty
        // starting data.
        ZhiyueApplication.getInstance().getModel().jobCategory(this, new CategoryCallback(this));
        return root;
    }

    /**
     * The row of chosen categories; scrollToItem scrolls it to the given position.
     */
    static class SelectedListView extends RecyclerView {
        SelectedListView(Context context) {
            super(context);
        }

        void scrollToItem(int position) {
            // A negative position, such as -1, is ignored rather than passed to the scroll.
            if (position >= 0) {
                smoothScrollToPosition(position);
            }
        }
    }

    /**
     * Left list: category names, the selected one highlighted.
     */
    static class CategoryList extends BaseAdapter {
        final Context context;
        List<CategoryItemBean> list = new ArrayList<CategoryItemBean>();
        /**
         * Starts at 0, so the first row is highlighted before any click.
         */
        int selected;

        CategoryList(Context context) {
            this.context = context;
        }

        void setList(List<CategoryItemBean> list) {
            // A null list becomes empty so getCount never fails; this does not notify, so the list
            // shows the new data only after notifyDataSetChanged.
            this.list = list == null ? new ArrayList<CategoryItemBean>() : list;
        }

        void selectItem(int position) {
            // Redraws every row so the old highlight goes and the new one shows.
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row's TextView when given one; padding and colours are set again on each
            // bind because a reused view keeps the last row's look.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 30, 0, 30);
            CategoryItemBean item = list.get(position);
            // A null item shows an empty row.
            text.setText(item == null ? "" : item.getName());
            text.setBackgroundColor(position == selected ? Color.WHITE : Color.rgb(0xEE, 0xEE, 0xEE));
            text.setTextColor(position == selected ? Color.rgb(0xFF, 0x66, 0x00) : Color.DKGRAY);
            return text;
        }
    }

    /**
     * Right list: one row per category; a tap adds it to the chosen row (CategoryItemAddListener).
     */
    static class CategorySection extends BaseAdapter {
        final ExactPushFragment exactPushFragment;
        /**
         * When the "at most 8" toast last showed; shared by all rows.
         */
        long lastToastTime;
        List<CategoryItemBean> data = new ArrayList<CategoryItemBean>();

        CategorySection(ExactPushFragment exactPushFragment) {
            this.exactPushFragment = exactPushFragment;
        }

        void setData(List<CategoryItemBean> data) {
            // Same null rule as CategoryList.setList, and likewise no notify.
            this.data = data == null ? new ArrayList<CategoryItemBean>() : data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder holder;
            // The row view is the holder's TextView and carries the holder as its tag, so a reused
            // row gets its holder back without a new TextView.
            if (convertView == null) {
                holder = new CategoryViewHolder(this, parent.getContext());
                convertView = holder.text;
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }
            CategoryItemBean item = data.get(position);
            holder.text.setText(item == null ? "" : item.getName());
            // The chosen state is read from the top row's adapter on every bind, so this list
            // keeps no copy of its own; contains goes by CategoryItemBean's equals.
            List<CategoryItemBean> chosen = ((CategoryAdapter) exactPushFragment.selectedList.getAdapter()).getData();
            holder.text.setTextColor(chosen != null && chosen.contains(item) ? Color.rgb(0xFF, 0x66, 0x00) : Color.DKGRAY);
            // A new listener per bind ties the click to the item shown now, not to whatever the
            // reused row showed before.
            holder.text.setOnClickListener(new CategoryItemAddListener(holder, item));
            return convertView;
        }

        static class CategoryViewHolder {
            /**
             * Kept so a listener given the holder reaches the section, including lastToastTime.
             */
            final CategorySection categorySection;
            final Context context;
            final TextView text;

            CategoryViewHolder(CategorySection categorySection, Context context) {
                this.categorySection = categorySection;
                this.context = context;
                text = new TextView(context);
                text.setPadding(40, 30, 40, 30);
            }
        }
    }
}
