/*
 * Handles the server response for resolving a link into an ItemLink. On failure, the link hint
 * view shows a failure title with no URL, and the response message is shown when a response
 * exists. On success, the hint view gets the title, URL, picture and type, and the title field is
 * filled only if it is empty. The ItemLink is then stored on activity.draft, which is created if
 * needed.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class TougaoAutoSaveLinkParseCallback extends com.okhttplib.a.CallbackOk<ItemLink> {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveLinkParseCallback(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public Class<ItemLink> parserResultBean() {
        return ItemLink.class;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo result) throws IOException{
        super.onResponse(result);
        if (result == null || !result.isSuccessful()) {
            this.activity.hintLinkView.setLinkInfo("链接解析失败", null);
            if (result != null) {
                this.activity.showMessage(result.getMessage());
                return;
            }
        } else if (result.getData() != null && (result.getData() instanceof ItemLink)) {
            ItemLink itemLink = (ItemLink)result.getData();
            if (itemLink != null) {
                this.activity.hintLinkView.setLinkInfo(itemLink.getLinkTitle(), itemLink.getLinkUrl());
                this.activity.hintLinkView.setPic(itemLink.getLinkImg());
                this.activity.hintLinkView.setLinkType(itemLink.getLinkType());
                // Any title the user already typed is kept rather than replaced by the link title.
                if (StringUtils.isEmpty(this.activity.titleEdit.getText().toString())) {
                    this.activity.titleEdit.setText(itemLink.getLinkTitle());
                }
                if (this.activity.draft == null) {
                    this.activity.draft = new TougaoDraft();
                }
                this.activity.draft.setItemLink(itemLink);
                return;
            }
            return;
        } else {
            return;
        }
    }

}
