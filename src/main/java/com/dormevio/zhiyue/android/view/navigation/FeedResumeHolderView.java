/*
 * Binds one resume record from a mixed feed into a list row: avatar, name, gender, age, status, an
 * online badge, the wanted categories, and either a chat button or a stop label. The feed adapter
 * reaches it through bindItem, which stores the host activity and passes the item's resume to
 * bindResumeData. Taps are handled by listener classes in the same package, which read this
 * holder's activity and model fields. A chat attempt goes through startChat to the model's
 * zhipinOp, and its reply is handled by ResumeActionCallback. getZhiyueModel fetches the model
 * from the application on first use and caches it in a field.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.feed.SpItemBinder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.SendedResumeJobActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

public class FeedResumeHolderView extends GenericListController.ViewHolder implements SpItemBinder {

    private final String TAG = "FeedItmeResumeHolderView";

    ImageView avatarImage;
    TextView nameText;
    TextView genderText;
    TextView ageText;
    TextView statusText;
    TextView wantedResumeText;
    TextView callButton;
    TextView stopButton;
    TextView onlineText;

    View rootView;

    /**
     * Stays null until getZhiyueModel runs once. The click listeners read this field directly, so
     * they depend on that call having happened first.
     */
    ZhiyueModel zhiyueModel;

    private void initView(View rootView) {
            this.rootView = rootView;
            avatarImage = rootView.findViewById(R.id.rli_iv_avatar);
            nameText = rootView.findViewById(R.id.rli_tv_name);

            genderText = rootView.findViewById(R.id.rli_tv_sex);
            ageText = rootView.findViewById(R.id.rli_tv_age);
            statusText = rootView.findViewById(R.id.rli_tv_status);

            wantedResumeText = rootView.findViewById(R.id.rli_tv_wanted_resume);
            callButton = rootView.findViewById(R.id.rli_tv_call);
            stopButton = rootView.findViewById(R.id.rli_tv_stop);
            onlineText = rootView.findViewById(R.id.rli_tv_online);
    }

    /**
     * Host activity used for image sizing, chat launch, dialogs and tracking. The constructor sets
     * it, and bindItem replaces it with the binding context.
     */
    Activity activity;

    public FeedResumeHolderView(View rootView, Activity activity) {
        this.activity = activity;
        initView(rootView);
    }

    public void bindResumeData(View convertView, final ResumeBvo resume, final FeedInfoBvo feed,
                               MixFeedItemBvo item) {
        // A null resume returns before any view is touched, so the row keeps whatever it showed
        // from an earlier bind.
        if (resume == null)
            return;
        // Any exception is logged and swallowed. Views set before the failure keep their new
        // state, and the rest keep their old state.
        try {
            // A user id of 0 or less is never treated as the current user. Because of the
            // short-circuit, isMe is not called in that case.
            final boolean isSelfResume = resume.getUserId() > 0 && getZhiyueModel().isMe(resume.getUserId() + "");

            // Each field below sets visibility in both branches. Binding this holder again with a
            // resume that lacks a value therefore hides the view instead of leaving the old
            // content on screen.
            if (StringUtils.isNotBlank(resume.getAvatar())) {
                avatarImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(resume.getAvatar(), avatarImage, ImageLoader.avatarOptions());
                // A new listener is created on each bind and captures this resume, so a tap opens
                // the profile of the resume bound last.
                avatarImage.setOnClickListener(new ResumeAvatarClickListener(this, resume));
            } else {
                avatarImage.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(resume.getName())) {
                nameText.setText(StringUtils.ellipsize(resume.getName(), 6, "..."));
                nameText.setVisibility(View.VISIBLE);
            } else {
                nameText.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(resume.getGender())) {
                genderText.setText(resume.getGender());
                genderText.setVisibility(View.VISIBLE);
            } else {
                genderText.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(resume.getAge())) {
                ageText.setText(resume.getAge());
                ageText.setVisibility(View.VISIBLE);
            } else {
                ageText.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(resume.getStatusText())) {
                statusText.setText(resume.getStatusText());
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(resume.getOnlineText())) {
                onlineText.setText(resume.getOnlineText());
                onlineText.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(resume.getOnlineColor())) {
                    // Accepts a colour with or without a "0x" prefix. "0xFF6600" becomes "FF6600",
                    // which gives a border of "#59FF6600" (alpha 0x59, about 35%) and opaque text
                    // "#FF6600". An 8-digit value keeps its own alpha for the text, and the border
                    // uses its last six digits. A malformed value falls back to the grey default.
                    String onlineColor = resume.getOnlineColor().replace("0x", "");
                    String borderHex = onlineColor.length() > 6 ? onlineColor.substring(onlineColor.length() - 6) : onlineColor;
                    int strokeColor;
                    int textColor;
                    try {
                        strokeColor = Color.parseColor("#59" + borderHex);
                        textColor = Color.parseColor("#" + onlineColor);
                    } catch (IllegalArgumentException e) {
                        Logger.e(TAG, "onlineColor parse error ", e);
                        strokeColor = Color.parseColor("#59999999");
                        textColor = Color.parseColor("#999999");
                    }
                    // The very large corner radius makes the badge a pill at any height. It has a
                    // white fill and a half-dp stroke.
                    GradientDrawable gd = new GradientDrawable();//创建drawable
                    gd.setCornerRadius(180);
                    gd.setStroke(DisplayUtils.dp2px(activity, 0.5f), strokeColor);
                    gd.setColor(Color.parseColor("#FFFFFF"));
                    onlineText.setBackground(gd);
                    onlineText.setTextColor(textColor);
                } else {
                    // The same pill as above, using the grey defaults when no colour is supplied.
                    GradientDrawable gd = new GradientDrawable();//创建drawable
                    gd.setCornerRadius(180);
                    gd.setStroke(DisplayUtils.dp2px(activity, 0.5f), Color.parseColor("#59999999"));
                    gd.setColor(Color.parseColor("#FFFFFF"));
                    onlineText.setBackground(gd);
                    onlineText.setTextColor(Color.parseColor("#999999"));
                }
            } else {
                onlineText.setVisibility(View.GONE);
            }

            // Category names are joined with " | ". Names A, B and C give "A | B | C", and the
            // first name has no separator because i is 0.
            if (resume.getCategories() != null && resume.getCategories().size() > 0) {
                wantedResumeText.setVisibility(View.VISIBLE);
                String workExp = "";
                for (int i = 0; i < resume.getCategories().size(); i++) {
                    CategorieBvo categorie = resume.getCategories().get(i);
                    if(i>0&&i<resume.getCategories().size()){
                        workExp +=  " | "+categorie.getName();
                    }else{
                        workExp +=  categorie.getName();
                    }
                }
                wantedResumeText.setText(workExp);
            } else {
                wantedResumeText.setVisibility(View.GONE);
            }

            // Status 3 shows only the stop label. Any other status shows the chat button, whose
            // label depends on whether the host activity is SendedResumeJobActivity.
            if (resume.getStatus()==3) {
                stopButton.setVisibility(View.VISIBLE);
                callButton.setVisibility(View.GONE);
            } else {
                stopButton.setVisibility(View.GONE);
                if (activity instanceof SendedResumeJobActivity) {
                    callButton.setText("继续沟通");
                }else{
                    callButton.setText("立即沟通");
                }
                callButton.setVisibility(View.VISIBLE);
                // isSelfResume is computed once per bind and carried into the listener, so the
                // self check on tap uses the value from bind time.
                callButton.setOnClickListener(new ResumeChatClickListener(this, resume, item, isSelfResume));
            }
        } catch (Exception e) {
            Logger.e(TAG, "setResumeData error ", e);
        }
    }

    /**
     * Logs a chat-click event with the resume's user id as the target. The source is CORP when the
     * user's occupation is 2 and RESUME otherwise. The page is CHATED inside
     * SendedResumeJobActivity and CORP elsewhere.
     */
    void sendResumeTrack(ResumeBvo resume, ClipInfo clip) {
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        String clickSourceType = ActionLogger.ShareSource.RESUME;
        if (user.getOccupation() == 2) {
            clickSourceType = ActionLogger.ShareSource.CORP;
        }
        String page = ActionLogger.ClickTarget.CORP;
        if (activity instanceof SendedResumeJobActivity) {
            page = ActionLogger.ClickTarget.CHATED;
        }
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, "", clickSourceType, ActionLogger.ModuleName.CHAT, user.getId(), ActionLogger.ClickEvent.CLICK_MSG, page, resume.getUserId() + "");
    }

    /**
     * Once the field is filled, later calls return that same instance and do not ask the
     * application again.
     */
    final ZhiyueModel getZhiyueModel() {
        if (zhiyueModel == null) {
            zhiyueModel = ZhiyueApplication.getInstance().getModel();
        }
        return zhiyueModel;
    }

    /**
     * Starts the chat operation only when the current user has a corp with a positive id, and
     * otherwise returns without doing anything. The reply goes to ResumeActionCallback, which
     * opens the chat, follows a redirect or shows the server's message.
     */
    final void startChat(ResumeBvo resume) {
        ZhiyueModel zhiyueModel = getZhiyueModel();
        if (zhiyueModel.getUser() != null) {
            if (zhiyueModel.getUser().getCorp() != null) {
                if (zhiyueModel.getUser().getCorp().getCorpId() > 0) {
                    zhiyueModel.zhipinOp(activity, resume.getUserId() + "", "", "0", new ResumeActionCallback(this, resume));
                }
            }
        }
    }



    /**
     * Left empty: the row is built from the item alone, through bindItem.
     */
    @Override
    public void bindUser(Context context, User user) {

    }

    /**
     * The context must be an Activity. The cast runs outside bindResumeData's try block, so any
     * other context throws here instead of being logged.
     */
    @Override
    public void bindItem(Context context, MixFeedItemBvo item, User user) {
        this.activity = (Activity) context;
        bindResumeData(null, item.getResume(), item.getFeedInfo(), item);

    }
}
