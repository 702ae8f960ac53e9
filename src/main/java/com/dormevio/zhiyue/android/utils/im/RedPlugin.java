/*
 * Adds a red-packet button to the chat input extension panel: it supplies its icon and the title
 * "红包", and on tap opens the red-packet creation screen for the current conversation's target.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.account.RedPacketCreateActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class RedPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_red);
    }

    @Override
    public String obtainTitle(Context context) {
        return "红包";
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        Intent intent = RedPacketCreateActivity.createIntent(currentFragment.getContext(), extension.getTargetId());
        // The extension starts the screen with request code 24 on behalf of this plugin;
        // onActivityResult below takes no action on whatever result comes back.
        extension.startActivityForPluginResult(intent, 24, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
