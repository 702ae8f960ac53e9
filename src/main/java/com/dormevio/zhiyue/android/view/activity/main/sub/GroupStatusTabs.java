/*
 * Builds a two-tab status selector into a given container and tracks which tab is selected. The
 * constructor inflates one tab per status, tags each with its id string, gives each its own
 * GroupStatusClickListener, and then selects tag "2". Later clicks reach selectTag through that
 * listener, which reads selectedTag and listener directly. Text colors come from theme-resolved
 * resources, and only the selected tab shows its border view.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;

import java.util.ArrayList;
import java.util.List;

public class GroupStatusTabs {

    CardViewContext host;
    StatusSelectedListener listener;
    ViewGroup container;

    List<ViewGroup> groupViews;
    String selectedTag;

    public GroupStatusTabs(CardViewContext host, ViewGroup container,
                           StatusSelectedListener listener) {
        this.host = host;
        this.container = container;
        this.listener = listener;
        // buildTabs must run before selectTag because selectTag walks groupViews, which buildTabs
        // creates; the initial "2" matches the first tab built.
        buildTabs();
        selectTag("2");
    }


    public String getSelectedTag() {
        return selectedTag;
    }

    private void buildTabs() {

        ArrayList<ClipMeta.Tag> statusList = new ArrayList<ClipMeta.Tag>();
        statusList.add(new ClipMeta.Tag("2", host.getContext().getString(R.string.text_title_group_doing)));
        statusList.add(new ClipMeta.Tag("1", host.getContext().getString(R.string.text_title_group_waiting)));

        // Kept in build order so selectTag can restyle every tab.
        groupViews = new ArrayList<ViewGroup>();
        ViewGroup group = container;
        for (ClipMeta.Tag o : statusList) {
            // Inflating with the container as parent but attach false gives the tab its layout
            // params; addView below attaches it.
            RelativeLayout tabLayout = (RelativeLayout) host.getInflater().inflate(
                    R.layout.group_status_label_item, group, false);
            ((TextView) tabLayout.findViewById(R.id.name)).setText(o.getName());
            tabLayout.setTag(o.getId());

            groupViews.add(tabLayout);
            tabLayout.setOnClickListener(new GroupStatusClickListener(this));
            group.addView(tabLayout);
        }
    }


    /**
     * Every tab is restyled on each call, so exactly the tabs whose tag equals selectTag get the
     * highlighted color and a visible border. An unknown tag leaves no tab highlighted but is
     * still stored as selectedTag.
     */
    final void selectTag(String selectTag) {
        for (ViewGroup groupView : groupViews) {
            if (StringUtils.equals((String) groupView.getTag(), selectTag)) {
                ((TextView) groupView.findViewById(R.id.name)).setTextColor(host.getResources().getColor(
                        ThemeUtils.resolveColor(host.getContext(), R.color.iOS7_d)));
                groupView.findViewById(R.id.border).setVisibility(View.VISIBLE);
            } else {
                ((TextView) groupView.findViewById(R.id.name)).setTextColor(host.getResources().getColor(
                        ThemeUtils.resolveColor(host.getContext(), R.color.iOS7_b)));
                groupView.findViewById(R.id.border).setVisibility(View.GONE);
            }
        }
        this.selectedTag = selectTag;
    }


    public void release() {
    }

    /**
     * Called after each tab click, whether or not the selection changed.
     */
    public interface StatusSelectedListener {
        void onSelected();
    }

}
