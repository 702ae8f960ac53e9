/*
 * Callback for the dismissal request; it keeps its FeedActionListener and overrides no base-class
 * handler.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

class UserKillCallback extends com.okhttplib.a.CallbackOk<VoActionResult> {
    final FeedActionListener parent;

    UserKillCallback(FeedActionListener parent) {
        this.parent = parent;
    }
}
