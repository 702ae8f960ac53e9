/*
 * Builds a row of tag tabs inside the lay_tag container of a given view and tracks which tab is
 * selected. bindTags inflates one tab per Tag and wires each to a TagClickListener that carries
 * its index. selectPosition moves the checked state from the old tab to the new one through
 * TagViewHolder.setChecked, then reports the tag's status and name to the OnTagSelectedListener.
 * tags, tagViews and position must stay in step, so that tagViews.get(i) is the tab for
 * tags.get(i).
 */
package com.dormevio.zhiyue.android.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;
import java.util.List;

public class TagSelector {

    ArrayList<TagViewHolder> tagViews;
    List<Tag> tags;
    Activity activity;
    OnTagSelectedListener listener;
    /**
     * Index of the checked tab, or -1 when no tab is checked.
     */
    int position = -1;

    public TagSelector(Activity activity, OnTagSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Null or empty tags hide the container and return early. The old tagViews and position are
     * then left as they were. A rebind clears position, and selectPosition acts only when the
     * index differs from it.
     */
    public void bindTags(List<Tag> tags, View view, int position) {
        LinearLayout laySortType = (LinearLayout) view.findViewById(R.id.lay_tag);

        this.tags = tags;
        if (this.tags == null || this.tags.size() == 0) {
            laySortType.setVisibility(View.GONE);
            return;
        }
        laySortType.setVisibility(View.VISIBLE);
        laySortType.removeAllViews();
        tagViews = new ArrayList<>();
        this.position = -1;
        for (int i = 0; i < this.tags.size(); i++) {
            Tag sortType = this.tags.get(i);
            View viewForTab = activity.getLayoutInflater().inflate(R.layout.order_manager_tab_item, null);
            TagViewHolder vhForTab = new TagViewHolder((ViewGroup) viewForTab);
            vhForTab.bind(sortType, new TagClickListener(this, i));
            tagViews.add(vhForTab);

            // A spacer goes before every tab and one more after the last, so three tags give
            // spacer, tab, spacer, tab, spacer, tab, spacer.
            activity.getLayoutInflater().inflate(R.layout.order_manager_space_item, laySortType);
            // A weight of 0 keeps each tab at its content width.
            laySortType.addView(viewForTab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0));
            if (i == this.tags.size() - 1) {
                activity.getLayoutInflater().inflate(R.layout.order_manager_space_item, laySortType);
            }
        }

        // position was just reset to -1, so any in-range index checks its tab and notifies the
        // listener, even when it equals the earlier selection.
        selectPosition(position);
    }

    public void selectPosition(int position) {
        // A negative index such as -1, or one past the end, leaves the selection unchanged.
        if (position < 0 || position >= tags.size()) {
            return;
        }
        if (position != this.position) {
            // A value of -1 means no tab was checked, so there is nothing to uncheck.
            if (this.position != -1) {
                tagViews.get(this.position).setChecked(false);
            }
            tagViews.get(position).setChecked(true);
            this.position = position;
            if (listener != null)
                listener.onTagSelected(tags.get(position).getStatus(), tags.get(position).getName());
        }
    }

    private class TagViewHolder {
        ViewGroup itemView;
        String tagId;
        TextView name;
        Button cueNumber;
        View border;

        public TagViewHolder(ViewGroup itemView) {
            this.itemView = itemView;
            name = (TextView) itemView.findViewById(R.id.name);
            cueNumber = (Button) itemView.findViewById(R.id.cue_number);
            border = itemView.findViewById(R.id.border);
        }

        public void bind(Tag tag, View.OnClickListener l) {
            name.setText(tag.getName());
            cueNumber.setVisibility(View.GONE);
            border.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(l);
            tagId = tag.getStatus() + "";
        }

        /**
         * A checked tab shows its border and disables its name text; unchecking restores both.
         */
        public void setChecked(boolean checked) {
            if (checked) {
                border.setVisibility(View.VISIBLE);
                name.setEnabled(false);
            } else {
                border.setVisibility(View.INVISIBLE);
                name.setEnabled(true);
            }
        }
    }

    /**
     * Pairs the status value passed to the listener with the label shown on the tab.
     */
    public static class Tag {
        int status;
        String name;

        public Tag(int status, String name) {
            this.status = status;
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnTagSelectedListener {
        void onTagSelected(int status, String name);
    }
}
