package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ConfirmBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.data.dao.RedPackageDao;
import com.dormevio.zhiyue.android.service.redpacket.RedPackage;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.im.CuttConversationFragment;
import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.task.MpRequestTask;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@NBSInstrumented
public class ChattingRongCloundActivity extends FrameActivityBase {
    LinearLayout zhipinBtnContainer;
    String targetId;
    Conversation.ConversationType conversationType;
    ZhiyueModel zhiyueModel;
    boolean initialized = false;
    private RedPackageDao redPackageDao;
    RelativeLayout zhipinBtnScrollLayout;
    LinearLayout zhipinBtnScrollContainer;

    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting_rong_cloud);
        setSwipeBackEnabled(false);
        this.targetId = getIntent().getData().getQueryParameter("targetId");
        String title = getIntent().getData().getQueryParameter("title");
        // The last path segment is upper-cased with Locale.ROOT so the enum name does not depend
        // on the device locale, then matched with valueOf. A segment that names no type throws
        // IllegalArgumentException.
        this.conversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.ROOT));
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
        this.zhipinBtnContainer = (LinearLayout) findViewById(R.id.crc_ll_zhipin_btn_container);
        this.zhipinBtnScrollLayout = (RelativeLayout) findViewById(R.id.crc_rl_zhipin_btn_scroll_container);
        this.zhipinBtnScrollContainer = (LinearLayout) findViewById(R.id.crc_ll_zhipin_btn_scroll_container);
        ((TextView) findViewById(R.id.header_title)).setText(title);
        // With no user the activity finishes, but the header title is already set and the
        // create-end hook still runs.
        if (((ZhiyueApplication) getApplication()).getModel().getUser() == null) {
            finish();
        } else {
            this.redPackageDao = new RedPackageDao(this);
            // Red packets are handled only for private chats. Restoring from the database must
            // come before loadRedPackets, so the server query covers the cached ids.
            if (this.conversationType == Conversation.ConversationType.PRIVATE) {
                loadUserInfo();
                restoreRedPackets();
                loadRedPackets();
            }
            setConversationUri(this.conversationType, this.targetId);
            ((ImageButton) findViewById(R.id.btn_header_action_more)).setOnClickListener(new ChatSettingsClickListener(this, title));
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Joins the model's red packet ids into a comma-separated list and asks the server for their
     * states, with RedPacketStatusCallback taking the reply. For ids a and b the loop builds
     * "a,b," and the last character is cut, sending "a,b". An empty map sends no request.
     */
    private void loadRedPackets() {
        HashMap<String, RedPackage> packageHashMap = this.zhiyueModel.getRedPackages();
        if (packageHashMap.size() != 0) {
            String redPackageinfos = "";
            Iterator it = packageHashMap.keySet().iterator();
            while (it.hasNext()) {
                redPackageinfos = redPackageinfos + ((String) it.next()) + ",";
            }
            if (TextUtils.isEmpty(redPackageinfos)) {
                return;
            }
            // drop the trailing comma
            this.zhiyueModel.getMPRedPacket(this, redPackageinfos.substring(0, redPackageinfos.length() - 1), new RedPacketStatusCallback(this));
        }
    }

    /**
     * Applies server statuses to the cached packets, comparing each Integer status as its decimal
     * string, so 2 matches "2". Only packets the model already holds whose status differs are
     * changed, both in memory and in the database. Ids the model lacks are skipped, and null or
     * empty input does nothing.
     */
    final void updateRedPackageStatus(HashMap<String, Integer> packageStatus) {
        if (packageStatus != null && packageStatus.size() != 0) {
            HashMap<String, RedPackage> packageHashMap = this.zhiyueModel.getRedPackages();
            for (String redPacketId : packageStatus.keySet()) {
                Integer status = packageStatus.get(redPacketId);
                RedPackage redPackage = packageHashMap.get(redPacketId);
                if (redPackage != null && !(status + "").equals(redPackage.getStatus())) {
                    redPackage.setStatus(status + "");
                    this.redPackageDao.update(redPackage);
                }
            }
        }
    }

    /**
     * Replaces the model's red packet map with the packets stored for this target; a null result
     * leaves the current map in place.
     */
    private void restoreRedPackets() {
        HashMap<String, RedPackage> localPackages = this.redPackageDao.loadByTargetId(this.targetId);
        if (localPackages != null) {
            this.zhiyueModel.setRedPackages(localPackages);
        }
    }

    /**
     * Queries the user's basic info, and ChattingUserInfoCallback receives the result.
     */
    private void loadFollowState() {
        new UserBasicQuery(this).setCallback(new ChattingUserInfoCallback(this)).execute(new Void[0]);
    }

    /**
     * Requests info for the given mp id through MpRequestTask, and FollowActionCallback receives
     * the reply.
     */
    final void loadMpInfo(String mpId) {
        new MpRequestTask(this.zhiyueModel).request(mpId, new FollowActionCallback(this));
    }

    /**
     * Starts MpInfoQuery, and MpInfoResponseHandler receives its result.
     */
    public void loadUserInfo() {
        new MpInfoQuery(this).setCallback(new MpInfoResponseHandler(this)).execute(new Void[0]);
    }

    /**
     * Starts UserJobQuery; JobListHandler receives the result together with the given ConfirmBvo.
     */
    final void loadConfirmation(ConfirmBvo confirmBvo) {
        new UserJobQuery(this).setCallback(new JobListHandler(this, confirmBvo)).execute(new Void[0]);
    }

    /**
     * Rebuilds the menu button row from scratch. More than five items use the scrolling container
     * with fixed 70dp buttons and a 15dp spacer after the last one; five or fewer share the fixed
     * row equally by weight. For example, six items give six 70dp buttons plus the spacer, while
     * three items each take a third of the width. Only the container in use is cleared and shown.
     * Any exception, a null list among them, is logged and leaves the row as far as it got.
     */
    final void renderZhipinMenu(List<MpInfoBvo.MenuItemsBvo> menuItems) {
        try {
            int i;
            if (menuItems.size() > 5) {
                this.zhipinBtnScrollLayout.setVisibility(View.VISIBLE);
                this.zhipinBtnContainer.setVisibility(View.GONE);
                this.zhipinBtnScrollContainer.removeAllViews();
            } else {
                this.zhipinBtnScrollLayout.setVisibility(View.GONE);
                this.zhipinBtnContainer.setVisibility(View.VISIBLE);
                this.zhipinBtnContainer.removeAllViews();
            }
            for (i = 0; i < menuItems.size(); i++) {
                final MpInfoBvo.MenuItemsBvo item = menuItems.get(i);
                View view = getActivity().getLayoutInflater().inflate(R.layout.layout_chatting_top_btn_item, null);
                ImageView ivIcon = (ImageView) view.findViewById(R.id.crc_iv_item);
                ((TextView) view.findViewById(R.id.crc_tv_item)).setText(item.getText());
                if (StringUtils.isNotBlank(item.getIcon())) {
                    ImageLoader.getInstance().displayImage(item.getIcon(), ivIcon, null);
                }
                view.setOnClickListener(new MenuItemClickListener(this, item));
                LinearLayout.LayoutParams params;
                if (menuItems.size() > 5) {
                    params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getActivity(), 70.0f), LinearLayout.LayoutParams.MATCH_PARENT);
                    this.zhipinBtnScrollContainer.addView(view, params);
                    // The spacer is added only after the last button, leaving trailing room at the
                    // end of the scrolling row.
                    if (i == menuItems.size() - 1) {
                        this.zhipinBtnScrollContainer.addView(new View(getActivity()), new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getActivity(), 15.0f), LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                } else {
                    params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1.0f;
                    this.zhipinBtnContainer.addView(view, params);
                }
            }
        } catch (Exception e) {
            Logger.e("ChattingRongCloundActivity", "initZhipinPop  error  ", e);
        }
    }

    /**
     * Posts to the given URL through the model, with ChattingApiResponseHandler taking the reply;
     * a blank URL sends nothing.
     */
    final void executeApiAction(String url) {
        if (!StringUtils.isBlank(url)) {
            this.zhiyueModel.doPostApi(getActivity(), url, new ChattingApiResponseHandler(this));
        }
    }

    private void setConversationUri(Conversation.ConversationType conversationType, String targetId) {
        ((CuttConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation)).setUri(Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(conversationType.getName().toLowerCase()).appendQueryParameter("targetId", targetId).build());
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 1 returns with ChattingSettingRongCloundActivity.defaultLimit as its
        // result code, this chat closes too.
        if (requestCode == 1 && resultCode == ChattingSettingRongCloundActivity.defaultLimit) {
            finish();
        }
    }

    public void finish() {
        super.finish();
        // After finishing, a group chat asks RongCloudEvent for its clip count, which is reported
        // to ChattingMessageCountListener. This also runs when onCreate finishes the screen for
        // lack of a user.
        if (this.conversationType == Conversation.ConversationType.GROUP) {
            RongCloudEvent.getInstance().getChattingClipCount(Conversation.ConversationType.GROUP, this.targetId, new ChattingMessageCountListener(this));
        }
    }

    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Private chats reload follow state on every resume; anonymous users instead get a login
        // click handler on the attention view.
        if (this.conversationType == Conversation.ConversationType.PRIVATE) {
            if (this.zhiyueModel.isUserAnonymous()) {
                findViewById(R.id.tv_crc_attention).setOnClickListener(new VipLoginClickListener(this));
            } else {
                loadFollowState();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initImmersionBar() {
        // Sets the status bar color through ImmersionBar and keeps the builder in the inherited
        // immersionBar field.
        this.immersionBar = ImmersionBar.with(this);
        this.immersionBar.statusBarColor(R.color.iOS7_d__district).init();
    }

    public void btnActionHeaderRight0(View view) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
