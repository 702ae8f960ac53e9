/*
 * Binds a comment author's line into views looked up once in the constructor. Each setUserInfo
 * call rewrites text, visibility, avatar and click listeners, so a recycled row shows only the
 * latest user. Taps on the avatar and on the name go to one listener built for each call.
 */
package com.dormevio.zhiyue.android.view.activity.optiondialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;

/**
 * Author line of a comment: avatar, name, time and floor, with a mark when the author also wrote
 * the topic. Avatar and name open the author's profile.
 */
public class UserInfoView {
    final View rootView;
    /**
     * Runs after the profile is opened, on every avatar or name tap; may be null.
     */
    final View.OnClickListener extraListener;
    final ImageView avatarView;
    final TextView nameView;
    final TextView timeView;
    final TextView floorView;
    final View creatorMark;

    public UserInfoView(View rootView, View.OnClickListener extraListener) {
        this.rootView = rootView;
        this.extraListener = extraListener;
        this.avatarView = (ImageView) rootView.findViewById(R.id.uiv_avatar);
        this.nameView = (TextView) rootView.findViewById(R.id.uiv_name);
        this.timeView = (TextView) rootView.findViewById(R.id.uiv_time);
        this.floorView = (TextView) rootView.findViewById(R.id.uiv_floor);
        this.creatorMark = rootView.findViewById(R.id.uiv_creator_mark);
    }

    /**
     * creatorId is the topic's author; the mark shows when the user is that author. flag 1 hides the
     * floor.
     */
    public void setUserInfo(final Activity activity, String creatorId, String topicId, String time, String floor,
                            final UserInfo user, int flag) {
        // A null user or a null name leaves the name empty instead of keeping the text of an
        // earlier bind.
        this.nameView.setText(user == null || user.getName() == null ? "" : user.getName());
        this.timeView.setText(time == null ? "" : time);
        this.floorView.setText(floor == null ? "" : floor);
        this.floorView.setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
        // Needs a non-blank creatorId, so a topic with no known author marks no one; e.g.
        // creatorId "42" marks only a user whose id is "42".
        boolean isCreator = user != null && StringUtils.isNotBlank(creatorId) && creatorId.equals(user.getUserId());
        this.creatorMark.setVisibility(isCreator ? View.VISIBLE : View.GONE);
        if (user != null && StringUtils.isNotBlank(user.getAvatar())) {
            Glide.with(activity).load(user.getAvatar()).into(this.avatarView);
        } else {
            // With no user or no avatar, the default picture replaces any image from an earlier
            // bind.
            this.avatarView.setImageResource(R.drawable.default_avatar);
        }
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user without an id opens no profile, but the extra listener below still runs.
                if (user != null && StringUtils.isNotBlank(user.getUserId())) {
                    UserProfileNavigator.openProfile(activity, user.getUserId(), false);
                }
                if (extraListener != null) {
                    extraListener.onClick(v);
                }
            }
        };
        // Setting the listener again replaces the one from the previous bind, so a tap never opens
        // an earlier user.
        this.avatarView.setOnClickListener(open);
        this.nameView.setOnClickListener(open);
    }
}
