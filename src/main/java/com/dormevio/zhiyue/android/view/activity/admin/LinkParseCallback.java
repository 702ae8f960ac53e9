/*
 * Applies the server's parse of a pasted link to the post screen. A successful ItemLink fills the
 * link bar, the title field and the draft; a failed or missing response puts a failure text into
 * both the bar and the title. Every response is ignored while the activity is out of link mode.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.a.CallbackOk;

import java.io.IOException;

class LinkParseCallback extends CallbackOk<ItemLink> {
    final PostArticleActivity activity;

    LinkParseCallback(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpInfo response) throws IOException {
        // The superclass handler runs first, before the link-mode check, so it sees every
        // response.
        super.onResponse(response);
        // A response that arrives after link mode was left changes nothing on screen.
        if (!activity.linkMode) {
            return;
        }
        // A successful response whose data is not an ItemLink passes both checks below without
        // effect and leaves the screen unchanged.
        if (response != null && response.isSuccessful()) {
            if (response.getData() != null && response.getData() instanceof ItemLink) {
                final ItemLink itemLink = (ItemLink) response.getData();
                if (itemLink != null) {
                    activity.linkBar.setContent(itemLink.getLinkTitle(), itemLink.getLinkUrl());
                    activity.linkBar.setPic(itemLink.getLinkImg());
                    activity.linkBar.setType(itemLink.getLinkType());
                    // A non-empty parsed title is shown and locked; an empty one clears the field
                    // and leaves it editable.
                    if (StringUtils.isNotEmpty(itemLink.getLinkTitle())) {
                        activity.titleEdit.setText(itemLink.getLinkTitle());
                        activity.titleEdit.setEnabled(false);
                    } else {
                        activity.titleEdit.setText("");
                        activity.titleEdit.setEnabled(true);
                    }

                    if (activity.draft == null) {
                        activity.draft = new TougaoDraft();
                    }
                    activity.draft.setItemLink(itemLink);
                }
            }
        } else {
            // On failure the title is set to the failure text and disabled, so the user cannot
            // type a title for an unparsed link.
            activity.linkBar.setContent("链接解析失败", null);
            activity.titleEdit.setText("链接解析失败");
            activity.titleEdit.setEnabled(false);
            if (response != null) {
                activity.showMessage(response.getMessage());
            }
        }
    }

    @Override
    public Class<ItemLink> parserResultBean() {
        return ItemLink.class;
    }
}
