/*
 * Binds one recruitment job onto a recycled feed list row: title, wage, tag labels, publisher
 * block, a title badge and a status-dependent color scheme. The constructor caches the row's child
 * views once, and bindJobData, called directly or through bindFeedItem, fills them on every bind
 * and resets each visibility and listener an earlier job may have changed. The activity field must
 * be set before binding, since label inflation, dp conversion and the badge's default color use
 * it. The three click listeners in this package keep the holder, read its activity, isSelf,
 * inCorporateHome and userId fields, and call back into trackClick or trackExposure.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.TitleTag;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.feed.SpItemBinder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ViewUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

import java.util.List;

public class FeedJobHolderView extends GenericListController.ViewHolder implements SpItemBinder {

    private final String TAG = "FeedItmeJobHolderView";
    /**
     * True when the job's creator is the signed-in user; set on each bind and read by the item
     * click listener to choose the tracking call.
     */
    boolean isSelf = false;
    TextView titleFlagLeft;
    TextView jobTitle;
    ImageView titleFlag;

    TextView jobWage;
    LinearLayout labelContainer;

    RelativeLayout publisherLayout;
    ImageView avatar;
    TextView publisherName;//企业
    TextView publisherUserName;//发布该职位的人
    TextView publisherAddressTime;
    ImageView authIcon;//企业是否认证 绿色勾勾

    /**
     * Context for inflation, dp conversion and the badge's default color; set by the two-argument
     * constructor or by bindFeedItem, and still null after the one-argument constructor until one
     * of those runs.
     */
    Activity activity;
    View itemView;
    /**
     * Passed into click tracking; set only through setUserId, and the item click listener
     * substitutes an empty string while it is null.
     */
    String userId;

    /**
     * Recomputed on every bind by checkCorporateHome; the item click listener combines it with
     * isSelf to pick trackClick over trackExposure.
     */
    boolean inCorporateHome;
    ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public FeedJobHolderView(View convertView) {
        super();
        initView(convertView);
    }

    public FeedJobHolderView(View convertView, Activity activity) {
        super();
        this.activity = activity;
        initView(convertView);
    }

    /**
     * Looks each child up once so later binds reuse them; the row view is kept so bindJobData can
     * attach the item click listener to it.
     */
    private void initView(View view) {
        this.itemView = view;
        jobTitle = (TextView) view.findViewById(R.id.jli_tv_job_title);
        jobWage = (TextView) view.findViewById(R.id.jli_tv_job_wage);
        labelContainer = (LinearLayout) view.findViewById(R.id.jli_ll_label_container);
        avatar = (ImageView) view.findViewById(R.id.jli_iv_avatar);
        publisherName = (TextView) view.findViewById(R.id.jli_tv_job_publisher_name);
        publisherUserName = (TextView) view.findViewById(R.id.jli_tv_job_publisher_user_name);
        publisherAddressTime = (TextView) view.findViewById(R.id.jli_tv_job_publisher_address_time);
        authIcon = (ImageView) view.findViewById(R.id.jli_iv_icon_auth_green);
        publisherLayout = (RelativeLayout) view.findViewById(R.id.jli_rl_job_publisher);
        titleFlagLeft = (TextView) view.findViewById(R.id.jli_tv_title_flag_left);
        titleFlag = (ImageView) view.findViewById(R.id.jli_iv_title_flag);
    }

    /**
     * 设置招聘item数据
     */
    public void bindJobData(View convertView, JobBvo job, FeedInfoBvo feedInfo, MixFeedItemBvo feedItem, MixFeedItemViewFactory.FeedItemOptions callback) {
        if (job == null) {
            return;
        }
        try {
            // The numeric creator id is compared as a string, and an id of zero or less never
            // counts as the current user.
            isSelf = (job.getCreator() > 0 && zhiyueModel.isMe(job.getCreator() + "")) ? true : false;
            checkCorporateHome();
            jobTitle.setText(job.getTitle());
            // With a unit the wage reads salary/unit, so "8000" and "month" give "8000/month";
            // without a unit it is the salary alone.
            if (StringUtils.isNotBlank(job.getUnit())) {
                jobWage.setText(job.getSalary() + "/" + job.getUnit());
            } else {
                jobWage.setText(job.getSalary());
            }
            initLabels(job);
            // Cleared first because the row is recycled; a listener is added back below only when
            // a location parses, so an earlier job's navigation does not carry over.
            publisherAddressTime.setOnClickListener(null);
            publisherAddressTime.setClickable(false);
            // The publisher block is filled only when a corporate is present. Otherwise the
            // avatar, user name, auth icon and address are hidden and the company name is cleared.
            if (job.getCorporate() != null) {
                publisherLayout.setVisibility(View.VISIBLE);
                // A fresh listener on each bind ties the click to this job's corporate.
                publisherLayout.setOnClickListener(new CorporateClickListener(this,job));
                if (job.getCreatorInfo() != null && StringUtils.isNotBlank(job.getCreatorInfo().getAvatar())) {
                    avatar.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(job.getCreatorInfo().getAvatar(), avatar, ImageLoader.getAvatarOptions());
                } else {
                    avatar.setVisibility(View.GONE);
                }

                // The user name line joins up to three parts with a middle dot: a name (display
                // name before real name, truncated to 3), the work title (truncated to 5) and the
                // status text. With parts N, T and S it reads N·T·S, and with only S it reads S.
                if (job.getCreatorInfo() != null) {
                    String strName = "";
                    if (StringUtils.isNotBlank(job.getCreatorInfo().getDisplayName())) {
                        strName = StringUtils.truncate(job.getCreatorInfo().getDisplayName(), 3, "");
                        String strConcat = "";
                        // strConcat is still empty when tested, so this yields strName unchanged.
                        strConcat = StringUtils.isNotBlank(strConcat) ? "" + "·" + strName : "" + strName;
                        strName = strConcat;
                    } else if (StringUtils.isNotBlank(job.getCreatorInfo().getName())) {
                        strName = StringUtils.truncate(job.getCreatorInfo().getName(), 3, "");
                        String strConcat = "";
                        strConcat = StringUtils.isNotBlank(strConcat) ? "" + "·" + strName : "" + strName;
                        strName = strConcat;
                    }

                    if (StringUtils.isNotBlank(job.getCreatorInfo().getWorkTitle())) {
                        String tempName = StringUtils.truncate(job.getCreatorInfo().getWorkTitle(), 5, "");
                        String strConcat = "";
                        strConcat = StringUtils.isNotBlank(strName) ? strName + "·" + tempName : strName + tempName;
                        strName = strConcat;
                    }
                    if (StringUtils.isNotBlank(job.getCreatorInfo().getStatusText())) {
                        String tmpStatus;
                        tmpStatus = StringUtils.isNotBlank(strName) ? "·" + job.getCreatorInfo().getStatusText() : job.getCreatorInfo().getStatusText();
                        strName = strName + tmpStatus;
                    }

                    if (StringUtils.isNotBlank(strName)) {
                        publisherUserName.setVisibility(View.VISIBLE);
                        publisherUserName.setText(strName);
                    } else {
                        publisherUserName.setVisibility(View.GONE);
                    }
                } else {
                    // Without creator info, the corporate's own user name is shown even when it is
                    // blank.
                    publisherUserName.setVisibility(View.VISIBLE);
                    publisherUserName.setText(job.getCorporate().getUserName());
                }
                publisherName.setText(job.getCorporate().getName());
                // Only an auth value of exactly 1 shows the verified icon.
                if (job.getCorporate().getCorporateAuth() == 1) {
                    authIcon.setVisibility(View.VISIBLE);
                } else {
                    authIcon.setVisibility(View.GONE);
                }
                // The address appears only for an open job (status 0), truncated to 6 with an
                // ellipsis suffix.
                if (job.getStatus() == 0 && StringUtils.isNotBlank(job.getCorporate().getAddress())) {
                    publisherAddressTime.setVisibility(View.VISIBLE);
                    publisherAddressTime.setText(StringUtils.truncate(job.getCorporate().getAddress(), 6, "..."));
                    // The location is split on commas, the first part being latitude and the
                    // second longitude: "31.23,121.47" gives latitude 31.23 and longitude 121.47.
                    // With fewer than two parts the address is shown but not clickable.
                    String location = job.getCorporate().getLbs();
                    if (StringUtils.isNotBlank(location)) {
                        String[] locationArr = location.split(",");
                        if (locationArr != null && locationArr.length >= 2) {
                            final String latitude = locationArr[0];
                            final String longitude = locationArr[1];
                            publisherAddressTime.setOnClickListener(new AddressClickListener(this,longitude,latitude,job));
                        }
                    }
                } else {
                    publisherAddressTime.setVisibility(View.GONE);
                }

            } else {
                avatar.setVisibility(View.GONE);
                publisherUserName.setVisibility(View.GONE);
                authIcon.setVisibility(View.GONE);
                publisherName.setText("");
                publisherAddressTime.setVisibility(View.GONE);
                publisherLayout.setOnClickListener(null);
                publisherLayout.setClickable(false);
            }

            //titleTags
            List<TitleTag> titleTags = job.getTitleTags();
            // Both badge views are hidden first, so a recycled row shows no earlier badge unless
            // the first tag qualifies below.
            titleFlagLeft.setVisibility(View.GONE);
            titleFlag.setVisibility(View.GONE);
            // Only the first tag is considered, and only when its position value is not 2.
            if (titleTags != null && titleTags.size() > 0 && titleTags.get(0) != null && titleTags.get(0).getAt() != 2) {
                //处于左边位置显示
                TitleTag tTitleTags = titleTags.get(0);
                // An image id takes priority over a text name.
                if (StringUtils.isNotBlank(tTitleTags.getImageId())) {
                    titleFlagLeft.setVisibility(View.GONE);
                    titleFlag.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImageById(titleFlag, tTitleTags.getImageId(), DisplayUtils.dp2px(activity, tTitleTags.getImageWidth()), DisplayUtils.dp2px(activity, tTitleTags.getImageHeight()));
                    RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) titleFlag.getLayoutParams();
                    // The width keeps the tag's aspect ratio against the layout height: a 40x20
                    // tag in a 30px-high slot becomes 60px wide.
                    imageLayoutParams.width = (int) (Float.valueOf(tTitleTags.getImageWidth()) / Float.valueOf(tTitleTags.getImageHeight()) * imageLayoutParams.height);
                } else if (StringUtils.isNotBlank(tTitleTags.getName())) {
                    String colorStr = tTitleTags.getColor();
                    String bgColorStr = tTitleTags.getBgcolor();
                    String tagName = tTitleTags.getName();

                    // A color such as "0xFF8800" becomes 0xFF8800, and OR-ing 0xff000000 forces it
                    // opaque. A value that is not hex throws, which the outer catch ends. A tag
                    // without a color takes the title color.
                    String colorValue = StringUtils.isNotBlank(colorStr) ? colorStr.replace("0x", "") : null;
                    String bgColorValue = bgColorStr;
                    if (StringUtils.isNotBlank(bgColorValue)) {
                        bgColorValue = bgColorValue.replace("0x", "");
                    }
                    // The badge stays INVISIBLE, still holding its space, until its colors are
                    // built; a parse failure below jumps to the outer catch and leaves it so.
                    titleFlagLeft.setVisibility(View.INVISIBLE);
                    titleFlagLeft.setText(tagName);
                    int color = colorValue != null ? (int) Long.parseLong(colorValue, 16)
                            : activity.getResources().getColor(R.color.iOS7_a__district);
                    titleFlagLeft.setTextColor(color | 0xff000000);

                    // The background uses the tag's bgcolor, or opaque white when there is none,
                    // with a 1dp corner radius and a 1dp stroke in the opaque text color.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    if (StringUtils.isNotBlank(bgColorValue)) {
                        gradientDrawable.setColor(Color.parseColor("#" + bgColorValue));
                    } else {
                        gradientDrawable.setColor(0xFFFFFFFF);
                    }
                    gradientDrawable.setCornerRadius(DisplayUtils.dp2px(activity, 1));
                    gradientDrawable.setStroke(DisplayUtils.dp2px(activity, 1), color | 0xff000000);
                    // 0.6 * 255 truncates to 153, so the whole background is drawn at about 60%
                    // opacity.
                    gradientDrawable.setAlpha((int) (0.6 * 255));
                    titleFlagLeft.setBackground(gradientDrawable);
                    titleFlagLeft.setVisibility(View.VISIBLE);
                    titleFlag.setVisibility(View.GONE);
                } else {
                    titleFlag.setVisibility(View.GONE);
                    titleFlagLeft.setVisibility(View.GONE);
                }
            } else {
                titleFlag.setVisibility(View.GONE);
                titleFlagLeft.setVisibility(View.GONE);
            }

            // A job whose status is not 0 is greyed out, and the address line is reused for the
            // formatted creation time, shown even when the publisher block above hid it.
            if (job.getStatus() != 0) {
                jobTitle.setTextColor(Color.parseColor("#AAAAAA"));
                jobWage.setTextColor(Color.parseColor("#BBBBBB"));
                publisherUserName.setTextColor(Color.parseColor("#BBBBBB"));
                publisherName.setTextColor(Color.parseColor("#BBBBBB"));
                publisherAddressTime.setTextColor(Color.parseColor("#BBBBBB"));
                publisherAddressTime.setVisibility(View.VISIBLE);
                publisherAddressTime.setText(DateUtils.formatTime(job.getCreateTime()));
            } else {
                // Every color is set on both branches, so a recycled row does not keep the grey
                // palette of a closed job.
                jobTitle.setTextColor(Color.parseColor("#333333"));
                jobWage.setTextColor(Color.parseColor("#FA5D1D"));
                publisherUserName.setTextColor(Color.parseColor("#999999"));
                publisherName.setTextColor(Color.parseColor("#666666"));
                publisherAddressTime.setTextColor(Color.parseColor("#999999"));
            }

            // Rebuilt on each bind with the current feed item and callback; the callback is null
            // when the bind comes through bindFeedItem.
            itemView.setOnClickListener(new JobItemClickListener(this,job,feedItem,callback));

        } catch (Exception e) {
            Logger.e(TAG, "setJobData error " , e);
        }
    }

    /**
     * Marks the row as inside the corporate home screen only when the activities found for both
     * the title and the wage views have that class. The class name is the toString text before the
     * '@'; a string without '@' makes substring throw, and the catch in bindJobData ends the bind.
     */
    private void checkCorporateHome() {
        Activity activity = ViewUtils.getActivity(jobTitle);
        Activity activity2 = ViewUtils.getActivity(jobWage);
        String className = activity.toString();
        className = className.substring(0, className.indexOf("@"));
        String className2 = activity2.toString();
        className2 = className2.substring(0, className2.indexOf("@"));

        if (className.equals("com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity") &&
                className2.equals("com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity")) {
            inCorporateHome = true;
        } else {
            inCorporateHome = false;
        }
    }

    /**
     * Logs a view event labelled clipId_jobId_userId; a null clip leaves the first part empty, so
     * job 42 for user 7 gives "_42_7".
     */
    final void trackClick(ClipInfo clip, long jobId, String userId) {
        new ActionLogger().logViewEvent(ActionLogger.SourceType.ME, ActionLogger.EntryPage.UNKNOWN, ActionLogger.ShareSource.CORPORATE_HOME, ActionLogger.ModuleName.CONTENT, ActionLogger.ItemKind.JOB, ActionLogger.ClickEvent.CLICK, "", (clip != null ? clip.getClipId() : "") + "_" + jobId + "_" + userId);
    }

    /**
     * Rebuilds the tag row, adding labels in order while the running width stays below the screen
     * width minus 35dp; the first tag that would reach the limit and all tags after it are
     * dropped. At density 3 on a 1080px screen the limit is 975px, and each tag costs its text
     * width plus 54px of spacing.
     */
    private void initLabels(JobBvo job) {
        try {
            if (job.getTags() != null && job.getTags().size() > 0) {//可以显示下面的标签
                labelContainer.setVisibility(View.VISIBLE);
                // Removes the labels of the job this row showed before.
                labelContainer.removeAllViews();
                float allTextWidth = 0f;
                int marginWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 35);//标签的宽度不能超过屏幕宽度减去两边的边框
                int tagMarginRight = DisplayUtils.dp2px(activity, 18f);//标签之间的距离
                for (String str : job.getTags()) {
                    View view = activity.getLayoutInflater().inflate(R.layout.layout_zhipin_job_tag, null);
                    TextView tagText = (TextView) view.findViewById(R.id.lzjt_tv_tag);
                    // Closed jobs get the grey label shape and text color; open ones keep the
                    // layout's defaults.
                    if (job.getStatus() != 0) {
                        tagText.setBackgroundResource(R.drawable.shape_job_resume_item_label_gray);
                        tagText.setTextColor(Color.parseColor("#BBBBBB"));
                    }
                    tagText.setText(str);
                    // Measured at a size of 13 scaled units, which also sets that text size on the
                    // label's own paint.
                    allTextWidth += getTextWidth(activity, tagText.getPaint(), str, 13) + tagMarginRight;
                    if (allTextWidth >= marginWidth) {//判断能否显示完整
                        return;
                    }
                    labelContainer.addView(view);
                }

            } else {//不显示下面的标签
                labelContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(TAG, "initLabels error " , e);
        }

    }

    /**
     * Sets the paint's size to dpSize times the scaled density and measures content in pixels;
     * density 3 and size 13 give a 39px text size. Any failure returns 0.
     */
    public float getTextWidth(Activity mActivity, TextPaint paint, String content, int dpSize) {
        try {
            paint.setTextSize(mActivity.getResources().getDisplayMetrics().scaledDensity * dpSize);
            // return px
            return paint.measureText(content);
        } catch (Exception e) {
            Logger.e(TAG, "getTextWidth error " , e);
        }
        return 0f;
    }

    @Override
    public void bindUser(Context context, User user) {

    }

    private User user;

    @Override
    public void bindFeedItem(Context context, MixFeedItemBvo feedItem, User user) {
        // The context must be an Activity or the cast throws; it is kept and serves every later
        // bind.
        activity = (Activity) context;
        this.user = user;
        // No convert view or item options are passed, so the item click listener gets a null
        // callback.
        bindJobData(null, feedItem.getJob(), feedItem.getFeedInfo(), feedItem, null);
    }

    /**
     * Logs a job-detail click labelled clipId_tagSort_tagSort2, with the job id as target; the
     * item click listener calls it outside the corporate home or for the user's own jobs.
     */
    void trackExposure(JobBvo job, ClipInfo clip) {
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, job.getEntry(),
                ActionLogger.ShareSource.RESUME, ActionLogger.ModuleName.JOB_DETAIL,
                (clip != null ? clip.getClipId() : "") + "_" + job.getTagSort() + "_" + job.getTagSort2(),
                ActionLogger.ClickEvent.VIEW_JOB, ActionLogger.ClickTarget.ARTICLE, "" + job.getJobId());
    }

}
