/*
 * Binds a menu footer to whoever is signed in at the moment. bind attaches one click listener to
 * the whole footer and then draws the user; refresh only redraws and ignores the clips it is
 * given. showUser and onUserClick each read the sign-in state from the application model on every
 * call instead of keeping a user, so the footer follows the model. A tap goes through
 * UserClickListener to onUserClick, which hands off to the shared ClipNavigator. bind has to run
 * once for taps to do anything.
 */
package com.dormevio.zhiyue.android.view.navigation.binder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.AbstractMenuActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The footer of a menu screen: the signed-in user's avatar (R.id.user_avatar) and name
 * (R.id.text_name); a tap opens the user's own space, or the login when no one is signed in.
 * Shown again whenever the clips refresh, as the user may have changed.
 */
public class FooterBinder implements AbstractMenuActivity.MenuBinder {
    /**
     * Root view searched for the avatar and name views; it also carries the click listener, so a
     * tap anywhere on the footer counts.
     */
    final ViewGroup footer;
    final ZhiyueApplication application;
    final ClipNavigator navController;
    final ImageLoader imageLoader;

    public FooterBinder(ViewGroup footer, ZhiyueApplication application, ClipNavigator navController,
                        ImageLoader imageLoader) {
        this.footer = footer;
        this.application = application;
        this.navController = navController;
        this.imageLoader = imageLoader;
    }

    @Override
    public void bind() {
        footer.setOnClickListener(new UserClickListener(this));
        showUser();
    }

    @Override
    public void refresh(ClipMetaList clips) {
        showUser();
    }

    void showUser() {
        // An anonymous session counts as no user even if the model still holds a user object, so
        // the footer shows the default avatar and the login label.
        User user = application.getModel().isUserAnonymous() ? null : application.getModel().getUser();
        ImageView avatar = (ImageView) footer.findViewById(R.id.user_avatar);
        // Both lookups are null-checked, so a footer layout that lacks the avatar or the name view
        // still binds without failing.
        if (avatar != null) {
            if (user != null && StringUtils.isNotBlank(user.getAvatar())) {
                imageLoader.displayImage(user.getAvatar(), avatar, ImageLoader.getAvatarOptions());
            } else {
                // Setting the default image here also clears an avatar left over from an earlier
                // user, because showUser runs again on every refresh.
                avatar.setImageResource(R.drawable.default_avatar);
            }
        }
        TextView name = (TextView) footer.findViewById(R.id.text_name);
        if (name != null) {
            name.setText(user != null ? user.getName() : footer.getContext().getString(R.string.login));
        }
    }

    /**
     * Anonymity is checked again at tap time rather than taken from the last showUser. A user who
     * signed in after the last refresh is sent to the profile, not to login.
     */
    void onUserClick() {
        if (application.getModel().isUserAnonymous()) {
            navController.openLogin();
        } else {
            navController.openUserProfile(application.getModel().getUserId());
        }
    }

    @NBSInstrumented
    static final class UserClickListener implements View.OnClickListener {
        final FooterBinder binder;

        UserClickListener(FooterBinder binder) {
            this.binder = binder;
        }

        @Override
        public void onClick(View v) {
            // The instrumentation enter and exit calls wrap the real handler, so the click is
            // recorded around onUserClick.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            binder.onUserClick();
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
