/*
 * Stand-in for the RongCloud IM SDK (io.rong): the chat input bar that a plug-in is clicked in. It knows the
 * conversation's target and starts the plug-in's screens from its fragment.
 */
package io.rong.imkit;

import android.content.Intent;
import android.support.v4.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;

public class RongExtension {
    private final Fragment fragment;
    private final String targetId;
    private IPluginModule resultPlugin;
    private int resultRequestCode;

    public RongExtension(Fragment fragment, String targetId) {
        this.fragment = fragment;
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Starts intent; its result goes to plugin's onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        this.resultPlugin = plugin;
        this.resultRequestCode = requestCode;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The fragment hands the result of a plug-in's screen on here. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (resultPlugin != null && requestCode == resultRequestCode) {
            resultPlugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
