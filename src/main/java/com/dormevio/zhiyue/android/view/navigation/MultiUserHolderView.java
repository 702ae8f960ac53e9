/*
 * Holder that rebuilds its avatar row on each setData: it clears the users layout, hides the root
 * when there are no user ids, and otherwise adds one avatar per id whose click opens that id's
 * profile.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

import java.util.List;

/**
 * Feed item that recommends several users: one avatar per user, a tap opens that user's profile.
 * An item without users hides the row.
 */
public class MultiUserHolderView extends GenericListController.ViewHolder {
    final ViewGroup rootView;
    final Context context;
    final LinearLayout usersLayout;

    public MultiUserHolderView(ViewGroup root, Context context) {
        this.rootView = root;
        this.context = context;
        this.usersLayout = (LinearLayout) root.findViewById(R.id.ll_fimu_users);
    }

    public void setData(MixFeedItemBvo item) {
        MultiUserBvo multiUser = item == null ? null : item.getMultiUser();
        List<String> userIds = multiUser == null ? null : multiUser.getMultiUserIds();
        // Cleared before the empty check, so a recycled row never keeps avatars of an earlier
        // item, even while hidden.
        this.usersLayout.removeAllViews();
        if (userIds == null || userIds.isEmpty()) {
            this.rootView.setVisibility(View.GONE);
            return;
        }
        this.rootView.setVisibility(View.VISIBLE);
        // 44dp turned into pixels for the screen density; for example, at density 2.0 each avatar
        // is 88 px wide and tall.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                this.context.getResources().getDisplayMetrics());
        for (final String userId : userIds) {
            ImageView avatar = new ImageView(this.context);
            // Every avatar shows the default image; no user picture is loaded here.
            avatar.setImageResource(R.drawable.default_avatar);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // The gap after each avatar is a quarter of its size, 22 px at density 2.0.
            lp.rightMargin = size / 4;
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each loop pass captures its own final userId, so each avatar opens its own
                    // user.
                    UserProfileNavigator.openProfile(context, userId, false);
                }
            });
            this.usersLayout.addView(avatar, lp);
        }
    }
}
