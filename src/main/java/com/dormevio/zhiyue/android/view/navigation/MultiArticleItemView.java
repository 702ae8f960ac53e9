/*
 * Row holder that finds its title view once in the given root; bindView fills the title and sets a
 * fresh click listener on the view it is given, capturing the bound item so a recycled row jumps
 * to its newest item.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

/**
 * Feed item of a subject in its newer style: the title of the item's article, and a tap opens the
 * item's link.
 */
public class MultiArticleItemView extends GenericListController.ViewHolder {
    final View rootView;
    final TextView titleView;

    public MultiArticleItemView(View root) {
        this.rootView = root;
        this.titleView = (TextView) root.findViewById(R.id.tv_fimai_title);
    }

    public void bindView(View view, final MixFeedItemBvo item) {
        VoArticleDetail article = item == null ? null : item.getArticle();
        // A null item, article or title each shows an empty title, so a recycled row never keeps
        // an old title.
        this.titleView.setText(article == null || article.getTitle() == null ? "" : article.getTitle());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null && item.getLink() != null && v.getContext() instanceof Activity) {
                    LinkJumper.jump((Activity) v.getContext(), item.getLink());
                }
            }
        });
    }
}
