/*
 * Background query that fetches AppStartup from the app's model, passing a fixed
 * semicolon-separated section list, false, and the app's startup argument and option, and stores
 * the reply in holder.result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class StartupQueryTask extends AsyncQueryTask<AppStartup> {
    @Override
    protected void query(AsyncQueryTask<AppStartup>.QueryResult holder) throws Exception {
        holder.result = owner.app.getZhiyueModel().appStartup("build;user;navi;counts;resnew",
                false, owner.app.getStartupArgument(), owner.app.getStartupOption());
    }
    
    final VipCenterController owner;
    
    StartupQueryTask(VipCenterController owner) {
        this.owner = owner;
    }
}
