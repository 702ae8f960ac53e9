/*
 * Wires the two header buttons to a single handler, onAction, and each listener's newPost flag
 * tells the buttons apart. bind skips any button the layout lacks. refresh does nothing, so
 * binding happens once. The sign-in check runs at tap time through the application model, and
 * every destination is opened by the shared ClipNavigator.
 */
package com.dormevio.zhiyue.android.view.navigation.binder;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.AbstractMenuActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The header of a menu screen: its left button (R.id.btn_header_left) opens the settings, its right
 * button (R.id.btn_header_right) the composer of a new post; a signed-out user is sent to login first.
 */
public class HeaderBinder implements AbstractMenuActivity.MenuBinder {
    /**
     * Root view searched for the two buttons; only their listeners are set, and the header itself
     * is never redrawn.
     */
    final ViewGroup header;
    final ZhiyueApplication application;
    final ClipNavigator navController;

    public HeaderBinder(ViewGroup header, ZhiyueApplication application, ClipNavigator navController) {
        this.header = header;
        this.application = application;
        this.navController = navController;
    }

    @Override
    public void bind() {
        // Each button is optional: a missing id leaves that action unbound instead of throwing.
        View left = header.findViewById(R.id.btn_header_left);
        if (left != null) {
            // false sends the left button to settings without any sign-in check.
            left.setOnClickListener(new ActionClickListener(this, false));
        }
        View right = header.findViewById(R.id.btn_header_right);
        if (right != null) {
            right.setOnClickListener(new ActionClickListener(this, true));
        }
    }

    @Override
    public void refresh(ClipMetaList clips) {
        // The header shows no clip.
    }

    /**
     * Only the new-post path checks sign-in. A signed-out user who taps the right button gets
     * openLogin and never reaches the composer, while settings opens for anyone.
     */
    void onAction(boolean newPost) {
        if (!newPost) {
            navController.openSettings();
        } else if (application.getModel().isUserAnonymous()) {
            navController.openLogin();
        } else {
            navController.openNewPost();
        }
    }

    @NBSInstrumented
    static final class ActionClickListener implements View.OnClickListener {
        final HeaderBinder binder;
        final boolean newPost;

        ActionClickListener(HeaderBinder binder, boolean newPost) {
            this.binder = binder;
            this.newPost = newPost;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            binder.onAction(newPost);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
