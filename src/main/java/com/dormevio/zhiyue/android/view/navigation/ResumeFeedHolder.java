/*
 * Binds one resume feed item to its row views and wires the row's actions. bindData stores the
 * context as the activity and hands the item's resume to bindResume, which fills name, gender,
 * age, status, online badge, wanted categories, delivered job and time, and attaches the avatar,
 * message and phone listeners. Those listeners call back into this holder: the message icon leads
 * to sendResume and ChatResumeCallback, the phone icon to sendResumeByPhone and
 * SendResumeCallback, all reading the shared activity and model fields. bindData must run before
 * any tap, since activity is set only there.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.SendedResumeJobActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.feed.SpItemBinder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class ResumeFeedHolder extends GenericListController.ViewHolder implements SpItemBinder {
    /**
     * Set only in bindData and read by the listeners, both callbacks and the dp conversion; null
     * until the first bind.
     */
    Activity activity;
    View itemView;
    ImageView avatarView; //头像
    TextView nameText; //姓名
    TextView genderText; //性别
    TextView ageText; //年龄
    TextView statusText; //状态
    TextView wantedResumeText; //期望简历
    TextView stopText; //休息中
    TextView onlineText; //在线

    LinearLayout deliveredContainer; //投递简历容器
    TextView deliveredJobText; //投递职位
    TextView deliveredTimeText; //投递时间
    LinearLayout msgTelephoneContainer;// 消息 电话
    ImageView msgIcon; //消息
    ImageView telephoneIcon; //电话
    /**
     * Filled lazily by getZhiyueModel; sendResumeByPhone and the click listener read this field
     * directly.
     */
    ZhiyueModel zhiyueModel;
    private final String TAG = "FeedItmeResumeHolderView";
    /**
     * Looks up the row's child views once; their content is filled per item through bindData.
     */
    public ResumeFeedHolder(View v) {
        initView(v);
    }

    private void initView(View view) {
        itemView = view;
        avatarView = (ImageView) itemView.findViewById(R.id.rrli_iv_avatar);
        nameText = (TextView) itemView.findViewById(R.id.rrli_tv_name);
        genderText = (TextView) itemView.findViewById(R.id.rrli_tv_sex);
        ageText = (TextView) itemView.findViewById(R.id.rrli_tv_age);
        statusText = (TextView) itemView.findViewById(R.id.rrli_tv_status);
        wantedResumeText = (TextView) itemView.findViewById(R.id.rrli_tv_wanted_resume);
        stopText = (TextView) itemView.findViewById(R.id.rrli_tv_stop);
        onlineText = (TextView) itemView.findViewById(R.id.rrli_tv_online);

        deliveredContainer = (LinearLayout) itemView.findViewById(R.id.rrli_ll_delivered_container);
        deliveredJobText = (TextView) itemView.findViewById(R.id.rrli_tv_delivered_job);
        deliveredTimeText = (TextView) itemView.findViewById(R.id.rrli_ll_delivered_time);
        msgTelephoneContainer = (LinearLayout) itemView.findViewById(R.id.rrli_ll_msg_telephone);
        msgIcon = (ImageView) itemView.findViewById(R.id.rrli_iv_msg);
        telephoneIcon = (ImageView) itemView.findViewById(R.id.rrli_iv_telephone);
    }

    /**
     * Each field has both a visible and a gone branch, so values left by an earlier bind are
     * overwritten. A null resume leaves the row untouched, and feedItem is handed on to the
     * message listener.
     */
    public void bindResume(final View itemView, final ResumeBvo bvo, FeedInfoBvo feedInfo, final MixFeedItemBvo feedItem) {
        if (bvo == null) {
            return;
        }
        try {
            // The id must be positive before the model is asked, so a user id of 0 or less is
            // never treated as the viewer's own resume.
            final boolean isSelf = (bvo.getUserId() > 0 && getZhiyueModel().isMe((bvo.getUserId() + "")));
            if (StringUtils.isNotBlank(bvo.getAvatar())) {
                avatarView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(bvo.getAvatar(), avatarView, ImageLoader.getAvatarOptions());
                // The avatar listener is attached only when the avatar is shown.
                avatarView.setOnClickListener(new AvatarClickListener(this,bvo));
            } else {
                avatarView.setVisibility(View.GONE);
            }

            //名字+性别+年龄+求职状态
            if (StringUtils.isNotBlank(bvo.getName())) {
                nameText.setText(StringUtils.ellipsize(bvo.getName(), 6, "..."));
                nameText.setVisibility(View.VISIBLE);
            } else {
                nameText.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(bvo.getGender())) {
                genderText.setText(bvo.getGender());
                genderText.setVisibility(View.VISIBLE);
            } else {
                genderText.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(bvo.getAge())) {
                ageText.setText(bvo.getAge());
                ageText.setVisibility(View.VISIBLE);
            } else {
                ageText.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(bvo.getStatusText())) {
                statusText.setText(bvo.getStatusText());
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
            }

            //在线
            if (StringUtils.isNotBlank(bvo.getOnlineText())) {
                onlineText.setText(bvo.getOnlineText());
                onlineText.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(bvo.getOnlineColor())
                        && bvo.getOnlineColor().replace("0x", "").matches("[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")) {
                    // Accepts the color with or without a "0x" prefix. For example, "0xFF8800"
                    // gives text "#FF8800" and border "#59FF8800", the same color at alpha 0x59
                    // (about 35%). An 8-digit value keeps its own alpha for the text, and the
                    // border uses its last six digits at alpha 0x59. A malformed value gets the
                    // default look below.
                    String colorHex = bvo.getOnlineColor().replace("0x","");
                    String borderHex = colorHex.length() > 6 ? colorHex.substring(colorHex.length() - 6) : colorHex;
                    onlineText.setTextColor(Color.parseColor("#" + colorHex));
                    GradientDrawable gd = new GradientDrawable();  //创建drawable
                    gd.setCornerRadius(180);
                    // The stroke width of 0.5 dp is converted with the activity's density, which
                    // is why activity must be set before binding.
                    gd.setStroke(DisplayUtils.dp2px(activity, 0.5f), Color.parseColor("#59" + borderHex));
                    gd.setColor(Color.parseColor("#FFFFFF"));

                    onlineText.setBackground(gd);
                } else {
                    onlineText.setTextColor(Color.parseColor("#666666"));
                    onlineText.setBackgroundResource(R.drawable.shape_f_2_b_05);
                }
            } else {
                onlineText.setVisibility(View.GONE);
            }

            //期望简历
            if (bvo.getCategories() != null && bvo.getCategories().size() > 0) {
                wantedResumeText.setVisibility(View.VISIBLE);
                // Joins category names with " | ", e.g. names A, B, C give "A | B | C", and a
                // single category gives its name alone.
                String categories = "";
                for (int i = 0; i < bvo.getCategories().size(); i++) {
                    CategorieBvo categorie = bvo.getCategories().get(i);
                    if (i > 0 && i < bvo.getCategories().size()) {
                        categories += (" | " + categorie.getName());
                    } else {
                        categories = categories + categorie.getName();
                    }
                }
                wantedResumeText.setText(categories);
            } else {
                wantedResumeText.setVisibility(View.GONE);
            }

            //当简历状态为休息中
            if (bvo.getStatus() == 3) {
                // Status 3 hides the whole message and phone container and shows the stop label;
                // any other status shows both icons and attaches fresh listeners that capture this
                // resume, the feed item and the isSelf flag.
                stopText.setVisibility(View.VISIBLE);
                msgTelephoneContainer.setVisibility(View.GONE);
            } else {
                stopText.setVisibility(View.GONE);
                msgTelephoneContainer.setVisibility(View.VISIBLE);

                //发送简历
                msgIcon.setOnClickListener(new SendResumeClickListener(this,bvo,feedItem,isSelf));

                // The phone icon is made visible on every other status; whether a number exists is
                // checked only when it is tapped.
                telephoneIcon.setVisibility(View.VISIBLE);
                //直接电话
                telephoneIcon.setOnClickListener(new PhoneClickListener(this,bvo));
            }

            //投递职位
            if (bvo.getJob() != null && StringUtils.isNotBlank(bvo.getJob().getTitle())) {
                deliveredContainer.setVisibility(View.VISIBLE);
                deliveredJobText.setText(StringUtils.ellipsize(bvo.getJob().getTitle(), 10, "..."));
            } else {
                deliveredContainer.setVisibility(View.GONE);
            }
            //投递时间
            if (StringUtils.isNotBlank(bvo.getActionTime())) {
                deliveredTimeText.setVisibility(View.VISIBLE);
                deliveredTimeText.setText(bvo.getActionTime());
            } else {
                deliveredTimeText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception ends binding at the failing field and is only logged, so the views
            // after it keep their earlier state.
            Logger.e(TAG, "setResumeData error ", e);
        }
    }



    /**
     * Sends the phone-type operation "1" and dials from SendResumeCallback on success; nothing is
     * sent if the id or phone is blank. The phone and clip id travel in the callback, not in the
     * request.
     */
    final void sendResumeByPhone(String userId, final String phone,final  String clipId) {
        if (StringUtils.isNotBlank(userId) && StringUtils.isNotBlank(phone)) {
            zhiyueModel.zhipinOp(activity, userId, "", "1",
                    new SendResumeCallback(this,phone,clipId,userId));
        }
    }

    /**
     * Caches the application's model on first use and returns the same instance afterwards.
     */
    final ZhiyueModel getZhiyueModel() {
        if (zhiyueModel == null) {
            zhiyueModel = ZhiyueApplication.getInstance().getModel();
        }
        return zhiyueModel;
    }

    /**
     * The context must be an Activity, since the cast throws otherwise.
     */
    @Override
    public void bindData(final Context context, final MixFeedItemBvo item, User user) {
        activity = (Activity) context;
        bindResume(null, item.getResume(), item.getFeedInfo(), item);
    }

    @Override
    public void bindUser(Context context, User user) {
    }

    /**
     * 发送简历操作
     */
    final void sendResume(final ResumeBvo resume) {
        // Re-checks for a corporate account before sending the chat-type operation "0"; for any
        // other account the call does nothing, so callers must show their own fallback, as
        // SendResumeClickListener does with its dialog.
        zhiyueModel = getZhiyueModel();
        if (zhiyueModel.getUser() != null
                && zhiyueModel.getUser().getCorp() != null
                && zhiyueModel.getUser().getCorp().getCorpId() > 0) {//企业账号
            zhiyueModel.zhipinOp(activity, resume.getUserId() + "", "", "0",
                    new ChatResumeCallback(this,resume));
        }
    }

    /**
     * Logs a message-icon click. The module switches from the resume source to the corp source
     * when the user's occupation is 2, and the target becomes the chatted one inside
     * SendedResumeJobActivity; the resume owner's id goes out as decimal text.
     */
    void trackResumeSend(ResumeBvo resume, ClipInfo clip) {
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        String module = ActionLogger.ShareSource.RESUME;
        if (user.getOccupation() == 2) {
            module = ActionLogger.ShareSource.CORP;
        }
        String action = ActionLogger.ClickTarget.CORP;
        if (activity instanceof SendedResumeJobActivity) {
            action = ActionLogger.ClickTarget.CHATED;
        }
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, "", module,
                ActionLogger.ModuleName.CHAT, user.getId(), ActionLogger.ClickEvent.CLICK_MSG, action, resume.getUserId() + "");
    }
}
