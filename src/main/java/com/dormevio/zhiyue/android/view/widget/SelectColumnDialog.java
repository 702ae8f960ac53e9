/*
 * Bottom-sheet dialog that lists the post columns fetched from the server and opens the matching
 * publish screen when one is tapped. show displays nothing itself: it calls loadData, whose
 * ClipMetaCallback passes the list to setData, which sizes the list, installs a ColumnAdapter and
 * only then shows the window at the bottom. An empty or missing list dismisses the dialog instead.
 * Lists longer than six start collapsed behind a "more" row, and the expanded flag that
 * GatedLinearLayoutManager reads blocks scrolling until that row is tapped. handleClip records an
 * event, routes by clip type and template, and posts a sticky PostEvent.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;
import com.dormevio.zhiyue.android.event.PostEvent;
import com.dormevio.zhiyue.android.image.ImageLoaderHelper;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import io.rong.eventbus.EventBus;

import java.util.List;

public class SelectColumnDialog extends Dialog {

    private Activity activity;

    /**
     * ColumnAdapter.getItemCount returns this value. setData sets it from the list size and
     * replaces the adapter in the same call, so the count and the list stay in step.
     */
    private int itemCount = 0;

    private View contentView;

    RecyclerView columnList;

    private LinearLayout moreLayout;

    /**
     * Only the "more" click sets this, and nothing clears it, so it stays true through later
     * setData calls on the same dialog.
     */
    boolean expanded;

    /**
     * Request codes for the publish screens, one for each route in handleClip, so the launching
     * Activity can tell their results apart.
     */
    private int subjectRequestCode = 300;
    private int draftRequestCode = 301;
    private int tougaoRequestCode = 302;
    private int secondHandRequestCode = 303;

    private ColumnAdapter adapter;

    /**
     * Source tag passed to every publish screen or draft started from this dialog.
     */
    public static String popupSource = "popup";

    public SelectColumnDialog(Activity context) {
        super(context, R.style.normal_dialog);
        this.activity = context;
        init();
    }

    /**
     * Fetches again. As with show, the dialog appears only if the response has rows.
     */
    public void reload() {
        loadData();
    }

    public void setData(List<ClipMetaResultData> data) {
        // A null or empty list hides an open dialog and keeps the previous adapter and itemCount.
        if (data == null || data.size() == 0) {
            if (isShowing())
                dismiss();
            return;
        }
        itemCount = data.size();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Up to five rows wrap their content, six rows use 371 dp, and seven or more use 422 dp
        // with the "more" row shown. For example, 8 columns give a 422 dp list that cannot scroll
        // until it is expanded.
        if (itemCount <= 6) {
            moreLayout.setVisibility(View.GONE);
            if (itemCount == 6)   //正好6个时使用固定高度
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 371.0F));
        }else {
            moreLayout.setVisibility(View.VISIBLE);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 422.0F));
        }
        columnList.setLayoutParams(layoutParams);
        adapter = new ColumnAdapter(getContext(), data);
        columnList.setAdapter(adapter);

        // Each setData call sets a new listener here, replacing the previous one.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                v.setVisibility(View.GONE);

                expanded = true;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) columnList.getLayoutManager();
                // The layout manager lets the list scroll once expanded; lay it out again so the
                // rows below the first screen come in.
                linearLayoutManager.requestLayout();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This is the only place the window is shown, after the adapter holds data, because show
        // is overridden to fetch instead.
        showAtBottom();
    }

    public void init() {
        // Asks for a full-size window before the content is set; showAtBottom later narrows the
        // height to wrap the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView = View.inflate(getContext(), R.layout.dialog_select_column, null);
        columnList = (RecyclerView) contentView.findViewById(R.id.rv_dsc_list);

        columnList.setLayoutManager(new GatedLinearLayoutManager(this, getContext()));   //未展开时 gW() 返回 false

        contentView.findViewById(R.id.iv_dsc_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        moreLayout = (LinearLayout) contentView.findViewById(R.id.ll_more_column);
        setContentView(contentView);

        setCanceledOnTouchOutside(true);
    }

    public void loadData() {
        ZhiyueApplication.getInstance().getModel().articleClip(this, new ClipMetaCallback(this));
    }

    @Override
    public void show() {
        // Overridden so that callers start a fetch. The window becomes visible later in
        // showAtBottom, or not at all when the list is empty.
        loadData();
    }

    public void showAtBottom() {
        // Calls Dialog.show directly, bypassing the fetching override. It then pins the window to
        // the bottom at full width and content height, with the decor padding removed.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
    }

    /**
     * A null clip does nothing. Otherwise a click event with the clip id is recorded before
     * routing.
     */
    final void handleClip(ClipMetaResultData clipMetaData) {
        if (clipMetaData == null) {
            return;
        }

        new CallRecordApi(ZhiyueApplication.getInstance()).recordEvent("postbt", "2", "20004", clipMetaData.getClipId(), null);


        // 37 opens the subject post screen and 38 the help publisher with a new draft. Anything
        // else, including an unreadable type counted as 0, goes by template: 9 opens the
        // second-hand publisher, and any other value the article publisher.
        switch (parseClipType(clipMetaData.getType())) {
            case 37:
                SubjectPostActivity.startForResult(activity, null, null, clipMetaData.getClipId(), true, subjectRequestCode, false, null, false, "20004", popupSource, null);
                break;
            case 38:
                try {
                    PublishLauncher.startHelpTougaoForResult(activity, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20004", popupSource, null), clipMetaData.getClipId(), draftRequestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A launch that throws returns here, before the sticky PostEvent is posted, so
                    // no event follows a screen that never opened.
                    return;
                }
                break;
            default:
                // 判断是否为二手模版
                int template = CardLink.getType(clipMetaData.getTemplate(), 0);
                if (template == 9) {
                    try {
                        SecondHandTougaoDraft article = new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, clipMetaData.getClipId(), -1, "20004", popupSource);
                        PublishLauncher.startSecondHandTougaoForResult(activity, article, secondHandRequestCode);
                    } catch (ApiException2 e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        PublishLauncher.startPostArticleForResult(activity, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20004", popupSource, null), clipMetaData.getClipId(), "", tougaoRequestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                break;
        }

        // Removing the old sticky PostEvent before posting means a subscriber that registers later
        // gets only this clip's event.
        EventBus.getDefault().removeStickyEvent(PostEvent.class);
        EventBus.getDefault().postSticky(new PostEvent(4, 5,  - 1, clipMetaData.getClipId(), ""));
    }


    /**
     * The clip type arrives as text; anything that is not a number counts as 0 (an article clip).
     */
    static int parseClipType(String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed, so " 38 " parses as 38.
            return Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The row count comes from the dialog's itemCount, not from mList, so setData sets both
     * together.
     */
    public class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ClipMetaResultData> mList;

        private Context context;

        public ColumnAdapter(Context context, List<ClipMetaResultData> list) {
            this.context = context;
            this.mList = list;
        }

        @Override
        public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = View.inflate(context, R.layout.item_select_column, null);

            return new ColumnViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
            columnViewHolder.bind(position);
        }



        @Override
        public int getItemCount() {
            return itemCount;
        }

        public class ColumnViewHolder extends RecyclerView.ViewHolder {

            public ColumnViewHolder(final View itemView) {
                super(itemView);
                itemRoot = itemView;
                iconView = (ImageView) itemView.findViewById(R.id.iv_isc_icon);
                descView = (TextView) itemView.findViewById(R.id.tv_isc_desc);
                titleView = (TextView) itemView.findViewById(R.id.tv_isc_title);

            }

            private View itemRoot;
            private ImageView iconView;
            private TextView descView;
            private TextView titleView;

            public void bind(final int position) {
                ClipMetaResultData item = mList.get(position);
                // A null entry is skipped without touching the row's views.
                if (item == null) {
                    return;
                }
                String icon = item.getIcon();
                String name = item.getName();
                String desc = item.getDesc();
                if (StringUtils.isBlank(icon)) {
                    // A blank icon is replaced with the literal key "default" before loading.
                    icon = "default";
                }

                ImageLoaderHelper.getInstance().loadImage(icon, iconView, null);
                titleView.setText(TextUtils.isEmpty(name) ? "" : name);
                descView.setText(TextUtils.isEmpty(desc) ? "" : desc);

                itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The publish route starts before the dialog closes.
                        handleClip(item);
                        dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

}
