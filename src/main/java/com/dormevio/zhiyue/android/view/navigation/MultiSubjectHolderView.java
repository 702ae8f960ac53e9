/*
 * Holder that finds its title and count views once in the given root; bind shows or hides the
 * whole root by whether the item carries a multi-subject part, fills both texts, and replaces the
 * root's click listener with one for the bound item.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

/**
 * Feed item that groups several subjects (topics): its title and how many subjects it holds; a tap
 * opens the item's link.
 */
public class MultiSubjectHolderView extends GenericListController.ViewHolder {
    final ViewGroup rootView;
    final Context context;
    final TextView titleView;
    final TextView countView;

    public MultiSubjectHolderView(ViewGroup root, Context context) {
        this.rootView = root;
        this.context = context;
        this.titleView = (TextView) root.findViewById(R.id.tv_fims_title);
        this.countView = (TextView) root.findViewById(R.id.tv_fims_count);
    }

    public void bind(final MixFeedItemBvo item, MixFeedItemViewFactory.FeedItemOptions options) {
        MultiSubjectBvo subject = item == null ? null : item.getMultiSubject();
        // With no subject data the row is hidden and keeps its old texts and listener until a
        // later bind with data overwrites them.
        if (subject == null) {
            this.rootView.setVisibility(View.GONE);
            return;
        }
        // Set visible again because a recycled holder may have been hidden by an earlier item.
        this.rootView.setVisibility(View.VISIBLE);
        this.titleView.setText(subject.getTitle() == null ? "" : subject.getTitle());
        // A null subject list counts as zero; for example, three subjects show "3个话题".
        int count = subject.getSubjects() == null ? 0 : subject.getSubjects().size();
        this.countView.setText(count + "个话题");
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is not null here, since bind returned early otherwise; the jump uses
                // the holder's context, not the clicked view's.
                if (item.getLink() != null && context instanceof Activity) {
                    LinkJumper.jump((Activity) context, item.getLink());
                }
            }
        });
    }
}
