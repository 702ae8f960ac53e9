/*
 * Applies the result of an asynchronous query to the chatting activity's layout. When the response
 * succeeds with result 0 and carries at least one menu item, it renders that menu, hides the
 * attention bar and may show a confirmation, chosen by the confirmation's type. When there are no
 * menu items, it hides the menu containers instead and, if the data has an item with an article
 * id, shows that item as a tappable, swipeable post card. An exception, a null wrapper, a non-zero
 * result or null data leaves the screen unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostDataItem;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

class MpInfoResponseHandler implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<MpInfoBvo>> {

    /**
     * Shared with the listeners created below: TalkPostClickListener reads this field through the
     * handler to open the article on this activity.
     */
    final ChattingRongCloundActivity activity;

    MpInfoResponseHandler(ChattingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, CommonResponseWrapper<MpInfoBvo> wrapper, int actionId) {

        // A failed or empty response returns before any view is touched, so the activity keeps
        // whatever state it already shows.
        if (ex != null || wrapper == null)
            return;

        // Only result 0 counts as success; any other code is dropped with no UI change and no
        // message.
        if (wrapper != null && wrapper.getResult() == 0) {
            MpInfoBvo mpInfoBvo = wrapper.getData();

            if (mpInfoBvo == null) {
                return;
            }

            // The menu branch needs a non-null menu with at least one item; an empty item list
            // takes the post-card branch below.
            if (mpInfoBvo.getMenu() != null && mpInfoBvo.getMenu().getItems() != null && mpInfoBvo.getMenu().getItems().size() > 0) {
                // The activity is marked initialized before the menu is rendered, and only on this
                // branch.
                activity.initialized = true;

                activity.renderZhipinMenu(mpInfoBvo.getMenu().getItems());

                activity.findViewById(R.id.ll_crc_attention).setVisibility(View.GONE);

                // Only the confirmation types "basic" (dialog) and "jobs" (loaded by the activity)
                // are acted on; any other type, or no confirmation, shows nothing.
                if (mpInfoBvo.getMenu().getConfirm() != null) {
                    if ("basic".equals(mpInfoBvo.getMenu().getConfirm().getType())) {
                        ConfirmDialogs.showConfirmBvoDialog(activity.getActivity(), mpInfoBvo.getMenu().getConfirm());
                    } else if ("jobs".equals(mpInfoBvo.getMenu().getConfirm().getType())) {
                        activity.loadConfirmation(mpInfoBvo.getMenu().getConfirm());
                    }
                }

            } else {
                // Without menu items, both zhipin button containers are hidden whether or not a
                // post card follows.
                activity.zhipinBtnContainer.setVisibility(View.GONE);
                activity.zhipinBtnScrollLayout.setVisibility(View.GONE);

                final TalkPostDataItem item = mpInfoBvo.getItem();

                // The card needs an article id, because TalkPostClickListener opens the article by
                // that id; an item without one leaves the card area as it was.
                if (item != null && !TextUtils.isEmpty(item.getArticleId())) {

                    final View notice = activity.findViewById(R.id.rl_crc_post);
                    notice.setVisibility(View.VISIBLE);

                    notice.setOnClickListener(new TalkPostClickListener(this, item));

                    // With no image id the portrait is hidden rather than left empty; with one,
                    // ImageLoader fills the same view.
                    if (TextUtils.isEmpty(item.getImageId()))
                        activity.findViewById(R.id.iv_crc_portrait).setVisibility(View.GONE);
                    else
                        ImageLoader.getInstance()
                                .loadImage(item.getImageId(),
                                        ((ImageView) activity.findViewById(R.id.iv_crc_portrait)));

                    ((TextView) activity.findViewById(R.id.tv_crc_title)).setText(item.getTitle());

                    ((TextView) activity.findViewById(R.id.tv_crc_desc)).setText(item.getSummary());

                    // The card replaces the notice message: notice_msg is hidden and the pop
                    // container that holds the card is shown.
                    activity.findViewById(R.id.notice_msg).setVisibility(View.GONE);
                    activity.findViewById(R.id.ll_crc_pop_container).setVisibility(View.VISIBLE);

                    // The card is made long-clickable and given a touch listener built from this
                    // handler and the card view, in addition to the click listener set above.
                    notice.setLongClickable(true);
                    notice.setOnTouchListener(new ChattingSwipeTouchListener(this, notice));

                }

            }

        }
    }

    /**
     * Nothing happens when the query starts; all UI work is done in handle.
     */
    @Override
    public void onBegin() {

    }

}
