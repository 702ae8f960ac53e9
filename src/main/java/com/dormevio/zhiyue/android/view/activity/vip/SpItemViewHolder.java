/*
 * Holds the views of one SP row and fills them from a MixFeedItemBvo through the SpItemBinder
 * contract. The constructor looks up the child views and builds a fixed FeedFilter. bind then
 * reads the host activity to set isCorporateHome and attaches call, click and long-press listeners
 * that read this holder's fields back. Callers set currentUserId through setUserId and the
 * long-press callback through setListener, and the listeners read those fields only when clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.feed.SpItemBinder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

public class SpItemViewHolder implements SpItemBinder {
    TextView name;
    TextView addressText;
    ImageView icoImage;
    ImageView locIcon;
    TextView callCountText;

    /**
     * User id used in click reports on the corporate home page; it is set only through setUserId.
     */
    String currentUserId;

    /**
     * Filled from the app model on each bind whenever a model exists.
     */
    private String userId ;

    Context context;
    /**
     * True when the row sits in CorporateHomeActivity; it is recomputed on each bind and read by
     * SpItemClickListener.
     */
    boolean isCorporateHome;

    View callButton;
    View moveArea;

    View view;
    /**
     * Built once per holder and shared by the listeners, which read its clip id.
     */
    final FeedFilter feedParams;

    /**
     * 长按的回掉
     */
    SpLongPressListener listener;

    /**
     * Stores the id in currentUserId, the field that SpItemClickListener passes to
     * reportClipEvent, not in the private userId.
     */
    public void setUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }


    public SpItemViewHolder(View v, Context context) {
        view = v;
        this.context = context;
        name = (TextView)v.findViewById(R.id.text_name);
        addressText = (TextView)v.findViewById(R.id.text_address);
        icoImage = (ImageView)v.findViewById(R.id.ico_image);
        locIcon = (ImageView)v.findViewById(R.id.ico_loc);
        callCountText = (TextView)v.findViewById(R.id.text_callcount);
        callButton = v.findViewById(R.id.btn_call);
        moveArea = v.findViewById(R.id.move_area);
        // Filter for the liked-SP feed: the title comes from spcat_liked_title, the source is
        // MYLIKE_FEED, the show type is the app's flag level and the sub type is the SP ordinal.
        // The clip id is null, so listeners reading getClipId() get null unless it is changed
        // later.
        feedParams = new FeedFilter();
        feedParams.setTitle(context.getString(R.string.spcat_liked_title));
        feedParams.setFeedSource(MainFeeds.FeedType.MYLIKE_FEED);
        feedParams.setShowType(ZhiyueApplication.getInstance().getFlagLevel());
        feedParams.setClipId(null);
        feedParams.setSub(ClipMeta.SubType.SP.ordinal());

        feedParams.setVip(false);
        feedParams.setOpen(true);
        feedParams.setLbs(false);
    }


    /**
     * 点击上报
     * @param clipInfo
     * @param spId
     * @param currentUserId
     */
    final void reportClipEvent(ClipInfo clipInfo, String spId, String currentUserId) {
        // The final label joins the clip id, SP id and user id with underscores; with no clip, SP
        // id "42" and user "7" it is "_42_7".
        new ActionLogger().logViewEvent(ActionLogger.SourceType.ME, ActionLogger.EntryPage.UNKNOWN, ActionLogger.ShareSource.CORPORATE_HOME, ActionLogger.ModuleName.CONTENT, ActionLogger.ItemKind.COLLECT_CIRCUM, ActionLogger.ClickEvent.CLICK, "", (clipInfo==null?"":clipInfo.getClipId())+"_"+spId+"_"+currentUserId);
    }


    /**
     * 判断当前用户状态
     */
    private void initUserState() {
        // The default Object.toString() form is the class name, "@" and a hash, so the part before
        // "@" is compared with the fully qualified CorporateHomeActivity name;
        // "...CorporateHomeActivity@1a2b" gives true.
        String className  = ViewUtils.findActivity(name).toString();
        if(className.substring(0, className.indexOf("@")).equals("com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity")) {
            isCorporateHome = true;
        }else {
            isCorporateHome = false;
        }

        // userId is left unchanged when the application has no model.
        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
        if(zhiyueModel!=null){
            userId = zhiyueModel.getUserId();
        }
    }


    @Override
    public void bind(Context context, MixFeedItemBvo feedItemBvo, User recentComment) {
        // The feed item must carry an SpItem; its name is set before anything else.
        final SpItem item = feedItemBvo.getSpItem();
        name.setText(item.getName());


        // Runs before the listeners are attached, so isCorporateHome and userId are current when a
        // click reads them.
        initUserState();
        if (!StringUtils.isAnyBlank(item.getLat(), item.getLng())) {
            addressText.setText(item.getAddress());
        } else {
            addressText.setText(item.getAddress());
        }

        // 如果有tel信息可拨号
        if (StringUtils.isNotBlank(item.getTel())) {
            // Each bind attaches a new SpCallClickListener for the current item, which replaces
            // the one from the row's previous item.
            callButton.setVisibility(View.VISIBLE);
            callButton.setClickable(true);
            callButton.setOnClickListener(new SpCallClickListener(this, context, item));
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the rest of the row does not
            // shift.
            callButton.setVisibility(View.INVISIBLE);
        }

        // The count text is set on every bind, but its visibility is not changed here;
        // SpCallCallback makes it visible after a recorded call.
        callCountText.setText(String.format(context.getString(R.string.called_count), item.getTimes() + ""));
        // The picture icon is shown only when the item has an image with a non-blank id.
        if (item.getImage() != null && StringUtils.isNotBlank(item.getImage().getImageId())) {
            icoImage.setVisibility(View.VISIBLE);
        } else {
            icoImage.setVisibility(View.GONE);
        }
        // The location icon depends on the latitude alone.
        if (StringUtils.isNotBlank(item.getLat())) {
            locIcon.setVisibility(View.VISIBLE);
        } else {
            locIcon.setVisibility(View.GONE);
        }
        // The click and long-press listeners are replaced on each bind so they carry the current
        // item and feed item.
        moveArea.setOnClickListener(new SpItemClickListener(this, context, item,feedItemBvo));

        moveArea.setOnLongClickListener(new SpItemLongClickListener(this, item));
    }

    /**
     * Must be set before a long press reaches SpItemLongClickListener, which calls it without a
     * null check.
     */
    public void setListener(SpLongPressListener listener){
        this.listener = listener;
    }

    /**
     * Empty: nothing in this row depends on a user update.
     */
    @Override
    public void onUserUpdated(Context context, User reviewer) {

    }

    /**
     * 长按响应
     */
    public static interface SpLongPressListener {
        /**
         * Receives the long-pressed item and the view that was pressed.
         */
        void onSpLongPress(SpItem spItem, View view);
    }
}
