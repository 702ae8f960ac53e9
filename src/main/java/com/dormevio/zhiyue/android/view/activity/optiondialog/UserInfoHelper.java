package com.dormevio.zhiyue.android.view.activity.optiondialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.dialog.OptionDialog;

/**
 * Author bar of an article: avatar, name, role and time of the author (or of the admins for an
 * official post), the red packet the author hands out to new followers, and for the author's own
 * post the refresh state of the article.
 */
public class UserInfoHelper {
    static final String DRAWABLE_PREFIX = "drawable://";

    final View userView;
    final CardMetaAtom atom;
    final OptionDialog.Callback callback;
    final ImageView avatarView;
    final TextView nameView;
    final TextView roleView;
    final TextView timeView;
    final View redPacketView;
    final TextView refreshStatusView;
    MixFeedItemBvo feedItem;
    Activity activity;
    boolean official;
    String time;
    UserInfo creator;
    Contact contact;
    Article article;

    public UserInfoHelper(View userView, CardMetaAtom atom, OptionDialog.Callback callback) {
        this.userView = userView;
        this.atom = atom;
        this.callback = callback;
        this.avatarView = (ImageView) userView.findViewById(R.id.creatorAvatar);
        this.nameView = (TextView) userView.findViewById(R.id.creatorName);
        this.roleView = (TextView) userView.findViewById(R.id.creatorRole);
        this.timeView = (TextView) userView.findViewById(R.id.creatorTime);
        this.redPacketView = userView.findViewById(R.id.creatorRedPacket);
        this.refreshStatusView = (TextView) userView.findViewById(R.id.creatorRefreshStatus);
        this.redPacketView.setVisibility(View.GONE);
        this.refreshStatusView.setVisibility(View.GONE);
    }

    public void setMixFeedItemBvo(MixFeedItemBvo feedItem) {
        this.feedItem = feedItem;
    }

    /**
     * official: the post is by the admins; creator then describes them. contact may stand in for a
     * creator without name.
     */
    public void bind(Activity activity, boolean official, String time, UserInfo creator, Contact contact,
                     Article article) {
        this.activity = activity;
        this.official = official;
        this.time = time;
        this.creator = creator;
        this.contact = contact;
        this.article = article;
        String name = creator == null ? null : creator.getName();
        if (StringUtils.isBlank(name) && contact != null) {
            name = contact.getName();
        }
        this.nameView.setText(name == null ? "" : name);
        String role = creator == null ? null : creator.getRoleTitle();
        this.roleView.setText(role == null ? "" : role);
        this.roleView.setVisibility(StringUtils.isBlank(role) ? View.GONE : View.VISIBLE);
        this.timeView.setText(time == null ? "" : time);
        String avatar = creator == null ? null : creator.getAvatar();
        if (avatar != null && avatar.startsWith(DRAWABLE_PREFIX)) {
            this.avatarView.setImageResource(Integer.parseInt(avatar.substring(DRAWABLE_PREFIX.length())));
        } else if (StringUtils.isNotBlank(avatar)) {
            Glide.with(activity).load(avatar).into(this.avatarView);
        } else {
            this.avatarView.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * Shows the red packet the author gives to new followers.
     */
    public void bindRedPacket(RedPacketData redPacket) {
        this.redPacketView.setVisibility(redPacket == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Binds the bar again with what it showed last, after the author's data changed.
     */
    public void refresh() {
        if (this.activity != null) {
            bind(this.activity, this.official, this.time, this.creator, this.contact, this.article);
        }
    }

    /**
     * For the author's own post, read as the feed reads it: 1 may be exposed ("点我曝光"), 2 is
     * exposed ("已曝光"), any other status shows nothing.
     */
    public void refreshStatus(int status, String itemId) {
        this.refreshStatusView.setVisibility(status == 1 || status == 2 ? View.VISIBLE : View.GONE);
        this.refreshStatusView.setText(status == 1 ? "点我曝光" : "已曝光");
        this.refreshStatusView.setTag(itemId);
    }

    public void setVisibility(int visibility) {
        this.userView.setVisibility(visibility);
    }

    public View getUserView() {
        return this.userView;
    }
}
