/*
 * Header shown above the résumé list. A company user sees the avatar, name, auth icon and three
 * clickable counters; other users see an optional banner image; both get the inherited tab strip
 * below. initView, run from the base constructor, looks up every view once, and bind then picks
 * the branch from HomeBvo, fills the tabs and records the user's occupation. The listener classes
 * keep this header and read activity, occupation and clipId from it at click time, using
 * trackClick to log publish-job clicks.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class ZhipinResumeListHeader extends ZhipinMainListHeaderBase {

    RelativeLayout personalInfoLayout;
    FrameLayout avatarLayout;
    RoundImageView avatarView;
    TextView nameView;
    TextView detailsView;
    ImageView corpAuthIcon;
    TextView postJobView;
    TextView num1View;
    TextView num1NameView;
    TextView num2View;
    TextView num2NameView;
    TextView num3View;
    TextView num3NameView;
    RelativeLayout num1Layout;
    RelativeLayout num2Layout;
    RelativeLayout num3Layout;
    ImageView roundNum1Icon;
    ImageView tipIcon;
    private boolean cueShown = false;

    public ZhipinResumeListHeader(Activity activity, String clipId, ZhipinJobResumeFragment jobResumeFragment) {
        super(activity, clipId, jobResumeFragment);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void initView() {
        // The view is inflated with no parent, so the caller has to add getHeaderView() to a list
        // or layout itself.
        this.headerView = this.activity.getLayoutInflater().inflate(R.layout.layout_zhipin_resume_list_header, null);
        //个人信息
        this.personalInfoLayout = (RelativeLayout) this.headerView.findViewById(R.id.zrlh_rl_personal_info);
        this.avatarView = (RoundImageView) this.headerView.findViewById(R.id.zrlh_iv_avatar);
        this.avatarLayout = (FrameLayout) this.headerView.findViewById(R.id.zrlh_fl_avatar);
        this.nameView = (TextView) this.headerView.findViewById(R.id.zrlh_tv_name);
        this.detailsView = (TextView) this.headerView.findViewById(R.id.zrlh_tv_details);
        this.corpAuthIcon = (ImageView) this.headerView.findViewById(R.id.zrlh_iv_corporate_auth);
        this.postJobView = (TextView) this.headerView.findViewById(R.id.zrlh_tv_personal_info_post_job);
        this.num1View = (TextView) this.headerView.findViewById(R.id.zrlh_tv_num_1);
        this.num1NameView = (TextView) this.headerView.findViewById(R.id.zrlh_tv_num_1_name);
        this.num2View = (TextView) this.headerView.findViewById(R.id.zrlh_tv_num_2);
        this.num2NameView = (TextView) this.headerView.findViewById(R.id.zrlh_tv_num_2_name);
        this.num3View = (TextView) this.headerView.findViewById(R.id.zrlh_tv_num_3);
        this.num3NameView = (TextView) this.headerView.findViewById(R.id.zrlh_tv_num_3_name);
        this.tipIcon = this.headerView.findViewById(R.id.zrlh_iv_tip);
        this.num1Layout = this.headerView.findViewById(R.id.zrlh_rl_num_1);
        this.num2Layout = this.headerView.findViewById(R.id.zrlh_rl_num_2);
        this.num3Layout = this.headerView.findViewById(R.id.zrlh_rl_num_3);
        this.roundNum1Icon = (ImageView) this.headerView.findViewById(R.id.zrlh_cue_round_num_1);
        //栏目
        this.tabsContainer = (ViewGroup) this.headerView.findViewById(R.id.zmlhb_ll_tabs);
        this.tagView = (HorizontalScrollNormalListTagView) this.headerView.findViewById(R.id.zmlhb_nltv_multi);
        if (!this.cueShown) {
            AvatarLoader.load(this.activity, this.roundNum1Icon, "resumeList");
            this.cueShown = true;
        }
    }

    @Override
    public void bind(HomeBvo homeBvo) {
        // A null HomeBvo leaves the header exactly as it was, including its tabs and occupation.
        if (homeBvo != null) {
            // Both corp and corpStat must be present for the company layout. With either one
            // missing, the header shows the banner or nothing.
            if (homeBvo.getCorp() == null || homeBvo.getCorpStat() == null) {
                // 不是企业
                if (homeBvo.getTip() != null && StringUtils.isNotEmpty(homeBvo.getTip().getBannerImage())) {
                    // 显示banner
                    this.personalInfoLayout.setVisibility(View.GONE);
                    this.tipIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildUrl(homeBvo.getTip().getBannerImage()), this.tipIcon);

                    // Click label: for example, bottom text "A" and button "B" give "jsapi@A@B",
                    // and a null part is concatenated as "null".
                    final String text = "jsapi@" + homeBvo.getTip().getBottomText() + "@" + homeBvo.getTip().getButton();
                    this.tipIcon.setOnClickListener(new TipBannerClickListener(this, text, homeBvo));

                } else {
                    this.personalInfoLayout.setVisibility(View.GONE);
                    this.tipIcon.setVisibility(View.GONE);
                }
            } else {
                bindCorpInfo(homeBvo);
            }
            // fill tabs
            this.tagView.setDivideWidth(true);
            fillTabs(homeBvo);
            // Re-read on every bind. AvatarClickListener compares it with 2 at click time, so the
            // value set here also applies to a listener attached just above.
            this.occupation = this.zhiyueModel.getUser().getOccupation();
        }
    }

    /**
     * Only called with non-null corp and corpStat, so the getters below are used without null
     * checks.
     */
    private void bindCorpInfo(HomeBvo homeBvo) {
        this.personalInfoLayout.setVisibility(View.VISIBLE);
        this.tipIcon.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(homeBvo.getCorp().getAvatar())) {
            this.avatarLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(homeBvo.getCorp().getAvatar(),
                    this.avatarView, ImageLoader.getDefaultOptions());
            this.avatarLayout.setOnClickListener(new AvatarClickListener(this, homeBvo));
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space in the layout. No listener is
            // attached, and a listener from an earlier bind stays on the view.
            this.avatarLayout.setVisibility(View.INVISIBLE);
        }

        if (StringUtils.isNotEmpty(homeBvo.getCorp().getDisplayName())) {
            this.nameView.setText(homeBvo.getCorp().getDisplayName());
        } else {
            this.nameView.setText(homeBvo.getCorp().getUserName());
        }
        this.detailsView.setText(homeBvo.getCorp().getName());

        // Only an auth value of exactly 1 shows the icon.
        this.corpAuthIcon.setVisibility(homeBvo.getCorp().getCorporateAuth() == 1 ? View.VISIBLE : View.GONE);

        // The counts are concatenated into strings because TextView.setText(int) would treat an
        // int as a string resource id.
        this.num1View.setText("" + homeBvo.getCorpStat().getReceive());
        this.num1NameView.setText("收到的简历");

        // The second counter's label is the only one left to the layout; the first and third
        // labels are set here.
        this.num2View.setText("" + homeBvo.getCorpStat().getContacts());

        this.num3View.setText("" + homeBvo.getCorpStat().getCalls());
        this.num3NameView.setText("看过我的");
        // Clears any compound drawables that the layout gave the third label.
        this.num3NameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        this.postJobView.setText("发布职位");
        this.postJobView.setOnClickListener(new PostJobClickListener(this));

        // New listener objects are created on every bind, replacing the previous ones on the same
        // views.
        this.personalInfoLayout.setOnClickListener(new PersonalInfoClickListener(this));
        this.num1Layout.setOnClickListener(new ReceivedResumeClickListener(this));
        this.num2Layout.setOnClickListener(new ContactsClickListener(this));
        this.num3Layout.setOnClickListener(new CallsClickListener(this));
    }

    /**
     * Logs a publish-job click from the header's top button, tagged with clipId and the given
     * label.
     */
    final void trackClick(String label) {
        String module = ActionLogger.ModuleName.FILL_CORP;
        // PUBLISH_JOB is used only when the user, the user's corp and a non-empty corp name all
        // exist. For example, a corp with an empty name keeps FILL_CORP.
        if (!(zhiyueModel.getUser() == null || zhiyueModel.getUser().getCorp() == null || !StringUtils.isNotEmpty(zhiyueModel.getUser().getCorp().getName()))) {
            module = ActionLogger.ModuleName.PUBLISH_JOB;
        }
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, ActionLogger.EntryPage.SELECT_ENTRY, ActionLogger.ShareSource.CORP, module, this.clipId, ActionLogger.ClickEvent.PUBLISH_JOB, ActionLogger.ClickTarget.TOP_BT, label);
    }
}
