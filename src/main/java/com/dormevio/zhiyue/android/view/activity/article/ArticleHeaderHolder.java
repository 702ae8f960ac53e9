/*
 * Holds the header row of an answer or comment: avatar, verified badge, crown image, name and
 * time. The constructor looks the child views up once from the given root, and bindData can then
 * be called again to refill them for another user.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

/**
 * 头像[V]， 昵称，时间
 */
public class ArticleHeaderHolder {
    /**
     * Layout that must contain every id read in initView; if an id is absent, its field stays null
     * and bindData fails on it.
     */
    private final View rootView;
    Context context;

    /**
     * Crown image view; it is filled from the user's hg icon on every bind.
     */
    HgImageView hgView;
    VImageView vipView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    /**
     * Extra view behind the crown, shown only when the user has an hg icon.
     */
    View whiteForHg;

    public ArticleHeaderHolder(View rootView, Activity context) {
        this.rootView = rootView;
        this.context = context;
        // Child lookups run here, so the holder is usable as soon as it is constructed.
        initView();
    }

    private void initView() {
        avatarView = (ImageView) rootView.findViewById(R.id.iv_aqi_avatar);
        nameView = (TextView) rootView.findViewById(R.id.tv_aqi_name);
        timeView = (TextView) rootView.findViewById(R.id.tv_aqi_time);
        vipView = (VImageView) rootView.findViewById(R.id.iv_aqi_vip_v);
        hgView = (HgImageView) rootView.findViewById(R.id.iv_aqi_hg);
        whiteForHg = rootView.findViewById(R.id.white_for_hg);
    }

    /**
     * commentUser must not be null. createOn is shown as given, with no formatting.
     */
    public void bindData(UserInfo commentUser, String createOn) {
        String userName = commentUser.getName();
        String userImage = commentUser.getAvatar();
        nameView.setText(userName);
        timeView.setText(createOn);
        // A blank avatar URL shows a fixed drawable URI instead, so a recycled avatar view never
        // keeps the previous user's picture.
        if (StringUtils.isNotBlank(userImage)) {
            ImageLoader.getInstance().displayImage(userImage, avatarView,
                    ImageLoader.avatarOptions());
        } else {
            //If user has no icon avatar
            ImageLoader.getInstance().displayImage("drawable://2131165825", avatarView,
                    ImageLoader.avatarOptions());
        }
        // The badge view receives both the icon and its link, so it can both draw the badge and
        // act on it.
        vipView.setData(commentUser.getvIcon(), commentUser.getvLink());

        hgView.setImage(commentUser.getHgIcon());
        // For example, an empty hg icon hides the backdrop with GONE, and a non-empty one shows
        // it; the crown image is set either way.
        whiteForHg.setVisibility(TextUtils.isEmpty(commentUser.getHgIcon()) ? View.GONE
                : View.VISIBLE);
    }

}
