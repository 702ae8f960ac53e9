/*
 * Lays out the sliding menu as a vertical column: a user row, a ListView of entries taking all the
 * middle height, then two fixed text rows at the bottom. The three constructor flags set the
 * starting visibility of the fixed rows; afterwards only the new-post row can be toggled, through
 * setPublishVisible. The host supplies the list adapter and the click listeners. setSelectedMenu
 * keeps a single highlighted MenuItemView at a time.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The sliding main menu: the user row on top, the clip entries, and the settings and new-post rows
 * at the bottom (each of the three fixed rows only when asked for).
 */
public class MenuView extends LinearLayout {
    final LinearLayout userRow;
    final ImageView avatarView;
    final TextView userNameView;
    final ListView menuList;
    final TextView settingsRow;
    final TextView newPostRow;
    /**
     * The one row drawn as selected, or null when none is selected yet.
     */
    MenuItemView selectedMenu;

    public MenuView(Activity activity, boolean isShowUser, boolean isShowSettings, boolean isShowNewPost) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        this.userRow = new LinearLayout(activity);
        this.userRow.setOrientation(HORIZONTAL);
        this.userRow.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(16);
        this.userRow.setPadding(pad, pad, pad, pad);
        this.avatarView = new ImageView(activity);
        this.userNameView = new TextView(activity);
        this.userNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        this.userNameView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        LayoutParams avatarParams = new LayoutParams(dp(48), dp(48));
        avatarParams.rightMargin = dp(12);
        this.userRow.addView(this.avatarView, avatarParams);
        this.userRow.addView(this.userNameView);
        // GONE takes the row out of the layout, so the list grows into its space.
        this.userRow.setVisibility(isShowUser ? VISIBLE : GONE);
        addView(this.userRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        this.menuList = new ListView(activity);
        // Zero height with weight 1 gives the list all the height the other rows leave, which
        // keeps the fixed rows at the bottom.
        addView(this.menuList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        this.settingsRow = fixedRow(activity, "设置");
        this.settingsRow.setVisibility(isShowSettings ? VISIBLE : GONE);
        // Added after the list, so these rows sit below it.
        addView(this.settingsRow);
        this.newPostRow = fixedRow(activity, "发布");
        this.newPostRow.setVisibility(isShowNewPost ? VISIBLE : GONE);
        addView(this.newPostRow);
    }

    /**
     * Shared look for the two fixed bottom rows: 16sp dark text with 14dp padding on each side.
     */
    private TextView fixedRow(Activity activity, String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        int pad = dp(14);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    public void setMainMenuAdapter(ListAdapter adapter) {
        this.menuList.setAdapter(adapter);
    }

    /**
     * Marks the row as the selected one; the row selected before is unmarked.
     */
    public void setSelectedMenu(MenuItemView view) {
        // The old row is unmarked only when it differs from the new one, so passing the same row
        // twice keeps it selected; passing null clears the highlight.
        if (this.selectedMenu != null && this.selectedMenu != view) {
            this.selectedMenu.setSelected(false);
        }
        this.selectedMenu = view;
        if (view != null) {
            view.setSelected(true);
        }
    }

    /**
     * Shows the user's name and avatar; a missing or anonymous user shows the login hint.
     */
    public void setUserInfo(User user) {
        // A null or anonymous user gets the login hint, and the avatar is cleared so the image of
        // a previous user does not stay on screen.
        if (user == null || user.isAnonymous()) {
            this.userNameView.setText("登录");
            this.avatarView.setImageDrawable(null);
            return;
        }
        this.userNameView.setText(user.getName());
        if (StringUtils.isNotBlank(user.getAvatar())) {
            // Glide loads the avatar asynchronously into the view, so the name appears before the
            // image.
            Glide.with(getContext()).load(user.getAvatar()).into(this.avatarView);
        } else {
            // Cleared for a user without an avatar, so a previously shown avatar is not left in
            // place.
            this.avatarView.setImageDrawable(null);
        }
    }

    public void setUserItemClickListener(View.OnClickListener listener) {
        // The listener is attached to the whole row and stays active in the login-hint state as
        // well.
        this.userRow.setOnClickListener(listener);
    }

    public void setSettingsClickListener(View.OnClickListener listener) {
        this.settingsRow.setOnClickListener(listener);
    }

    public void setNewPostClickListener(View.OnClickListener listener) {
        this.newPostRow.setOnClickListener(listener);
    }

    public void setPublishVisible(boolean visible) {
        // Overrides the isShowNewPost flag given to the constructor.
        this.newPostRow.setVisibility(visible ? VISIBLE : GONE);
    }

    private int dp(int value) {
        // Truncates to whole pixels; at density 2.0, 16dp gives 32px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
