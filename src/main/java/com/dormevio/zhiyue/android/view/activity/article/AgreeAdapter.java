/*
 * Grid adapter for agree-user avatars. The cell count is capped at columns * 2. Each cell shows
 * the user's avatar, or a default image when the avatar is blank. The last cell also shows the
 * more marker when the list holds more users than the cap. Cells are reused through a view tag
 * that holds an AgreeViewHolder, and every bind sets a new AgreeUsersClickListener on that holder.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars of the users who agreed with an article, at most two rows of columns cells; when
 * there are more, the last cell opens the full list.
 */
public class AgreeAdapter extends BaseAdapter {
    final Activity activity;
    final String articleId;
    final int columns;
    final int imageSize;
    private List<AgreeUser> list;

    public AgreeAdapter(Activity activity, String articleId, List<AgreeUser> list, int columns, int imageSize) {
        this.activity = activity;
        this.articleId = articleId;
        this.columns = columns;
        this.imageSize = imageSize;
        setList(list);
    }

    public void setList(List<AgreeUser> list) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.list = list != null ? list : new ArrayList<AgreeUser>();
    }

    @Override
    public int getCount() {
        // Example: with columns 4, a list of 11 users gives 8 cells, and a list of 5 users gives 5
        // cells.
        return Math.min(list.size(), columns * 2);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AgreeViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.grid_article_liked_user_avatar_item, null);
            // Each newly inflated cell is a square, imageSize by imageSize pixels.
            convertView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
            holder = new AgreeViewHolder(activity, articleId);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar_user_article_liked);
            holder.moreView = (ImageView) convertView.findViewById(R.id.avatar_user_article_liked_more);
            convertView.setTag(holder);
        } else {
            holder = (AgreeViewHolder) convertView.getTag();
        }
        AgreeUser user = list.get(position);
        if (StringUtils.isNotBlank(user.getAvatar())) {
            ImageLoader.getInstance().displayImage(user.getAvatar(), holder.avatarView, ImageLoader.getDefaultOptions());
        } else {
            holder.avatarView.setImageResource(R.drawable.default_avatar_ios7);
        }
        // The marker shows only on the last shown cell, and only when users were cut off. With
        // columns 4 and 11 users, position 7 shows it. With exactly 8 users, no cell does.
        boolean more = position == getCount() - 1 && list.size() > getCount();
        holder.moreView.setVisibility(more ? View.VISIBLE : View.GONE);
        // The listener gets only the holder, which carries the activity and article id, not the
        // position.
        convertView.setOnClickListener(new AgreeUsersClickListener(holder));
        return convertView;
    }
}
