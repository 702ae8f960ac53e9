package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;

/**
 * Loads the app startup data (user, build settings) again, for example after signing out.
 */
public class StartupLoader {

    /** Hears the startup data reloaded (or the exception that stopped it). */
    public interface LogoutCallback {
        void onResult(AppStartup startup, Exception e);
    }
}
