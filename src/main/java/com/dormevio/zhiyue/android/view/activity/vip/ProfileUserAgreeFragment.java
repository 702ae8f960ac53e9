/*
 * Shows the users who agreed with a user, one page at a time. onCreateView reads userId and
 * agreeType from the arguments, builds a UserAgreeListAdapter over the list view with a row binder
 * and a list callback, and starts the first load. loadUsers pairs a UserAgreeQueryTask with a
 * UserAgreeLoadCallback, and both receive this fragment and the refresh flag. The helper classes
 * read and update the shared fields here.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreFooter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The users who agreed with (liked) a user, a page at a time; a tap on one opens that profile.
 */
public class ProfileUserAgreeFragment extends Fragment {

    String userId;
    /** Which agreements are listed, as the server names them. */
    String agreeType;
    /**
     * Starts at "0" before any page is loaded.
     */
    String nextPage = "0";
    ZhiyueModel zhiyueModel;
    UserAgreeListAdapter loadMoreController;
    /**
     * Taken from the list view so that the load helpers, which get this fragment, can reach the
     * footer.
     */
    LoadMoreFooter loadingFooter;
    View emptyView;

    public static ProfileUserAgreeFragment newInstance(String userId, String agreeType) {
        ProfileUserAgreeFragment fragment = new ProfileUserAgreeFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("agreeType", agreeType);
        fragment.setArguments(args);
        return fragment;
    }

    /** One row: the user's avatar and name. */
    class UserAgreeViewHolder extends GenericListController.ViewHolder {
        /**
         * Holds the enclosing fragment for the row's click listeners.
         */
        final ProfileUserAgreeFragment fragment = ProfileUserAgreeFragment.this;
        final ImageView avatar;
        final TextView name;

        UserAgreeViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.img_user_avatar);
            name = (TextView) view.findViewById(R.id.text_user_name);
        }

        void setData(UserFollowMeta user) {
            name.setText(user.getName());
            ImageLoader.getInstance().displayImage(user.getAvatar(), avatar, ImageLoader.getDefaultOptions());
            // Rows are reused for other users, so each bind sets new listeners on both the avatar
            // and the name for the user now shown. Without this, a tap could open the profile of
            // the user the row showed before.
            avatar.setOnClickListener(new UserAvatarClickListener(this, user));
            name.setOnClickListener(new UserAvatarClickListener(this, user));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile_user_agree, container, false);
        // With no arguments an empty Bundle is used, so userId and agreeType become null instead
        // of the reads failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        userId = args.getString("userId");
        agreeType = args.getString("agreeType");
        zhiyueModel = ((ZhiyueApplication) getActivity().getApplication()).getModel();
        emptyView = root.findViewById(R.id.lay_empty);
        LoadMoreListView listView = (LoadMoreListView) root.findViewById(R.id.list_user_agree);
        loadingFooter = listView.loadMoreFooter;
        loadMoreController = new UserAgreeListAdapter(this, getActivity(), R.layout.item_user_agree, listView, null,
                new UserFollowBinder(this), new UserAgreeListCallback(this));
        // Runs after loadMoreController, loadingFooter and emptyView are set, since the task and
        // callback are handed this fragment.
        loadUsers(userId, true);
        return root;
    }

    /** Loads the first page again (refresh) or the next one. */
    void loadUsers(String userId, boolean refresh) {
        UserAgreeQueryTask task = new UserAgreeQueryTask(this, refresh, userId);
        // The callback gets the same refresh flag as the task, so the result handling matches the
        // kind of load that was asked for.
        task.setCallback(new UserAgreeLoadCallback(this, refresh));
        task.execute();
    }
}
