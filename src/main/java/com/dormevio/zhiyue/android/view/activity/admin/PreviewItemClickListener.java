/*
 * Dispatches a click on one menu entry of the preview's more-action dialog, by the entry's tag
 * from zero through eight, to the matching dialog action. For the toggle entries it also updates
 * the entry's icon and label in place, using the adapter's normal and selected colours.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.article.ArticleMenuItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewItemClickListener implements View.OnClickListener {

    final TougaoPreviewActivity.MoreActionAdapter host;
    final ArticleMenuItem item;
    final ImageView icon;
    final TextView label;

    PreviewItemClickListener(TougaoPreviewActivity.MoreActionAdapter host, ArticleMenuItem item, ImageView icon, TextView label) {
        this.host = host;
        this.item = item;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The switch has no default, so a tag outside zero to eight runs no action and only
        // records the click.
        switch (item.getTag()) {
            case 0:
                // Toggles on item.isSelected(): a selected entry is turned off and shows its label
                // in the normal colour, and an unselected one is turned on and shows its summary
                // in the selected colour.
                if (item.isSelected()) {
                    host.moreActionDialog.disableOwnerOnly();
                    icon.setSelected(false);
                    label.setText(item.getLabel());
                    label.setTextColor(host.normalTextColor);
                } else {
                    host.moreActionDialog.enableOwnerOnly();
                    icon.setSelected(true);
                    label.setText(item.getSummary());
                    label.setTextColor(host.selectedTextColor);
                }
                break;
            case 1:
                host.moreActionDialog.shareArticle();
                break;
            case 2:
                host.moreActionDialog.blockOwner();
                break;
            case 3:
                host.moreActionDialog.deleteArticleAction();
                break;
            case 4:
                host.moreActionDialog.informArticle();
                break;
            case 5:
                // starArticle and unstarArticle receive the icon and label themselves, so only the
                // text colour is set here.
                if (item.isSelected()) {
                    host.moreActionDialog.unstarArticle(icon, label);
                    label.setTextColor(host.normalTextColor);
                } else {
                    host.moreActionDialog.starArticle(icon, label);
                    label.setTextColor(host.selectedTextColor);
                }
                break;
            case 6:
                host.moreActionDialog.editArticle();
                break;
            case 7:
                host.moreActionDialog.dingClip();
                break;
            case 8:
                // Same toggle shape as tag 0, with cancelRecommend and recommendArticle as the
                // actions.
                if (item.isSelected()) {
                    host.moreActionDialog.cancelRecommend();
                    icon.setSelected(false);
                    label.setText(item.getLabel());
                    label.setTextColor(host.normalTextColor);
                } else {
                    host.moreActionDialog.recommendArticle();
                    icon.setSelected(true);
                    label.setText(item.getSummary());
                    label.setTextColor(host.selectedTextColor);
                }
                break;
        }
        // The exit call runs after the switch for every tag, including unknown ones, keeping the
        // bracket paired.
        NBSActionInstrumentation.onClickEventExit();
    }
}
