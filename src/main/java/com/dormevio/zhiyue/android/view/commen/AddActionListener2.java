/*
 * Bridges article actions to a jump callback: every onAction calls the wrapped callback's add, and
 * a null callback makes it a no-op.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.utils.ArticleOpener;

final class AddActionListener2 implements ArticleOpener.ActionCallback {

    final LinkJumper.JumpCallback callback;

    AddActionListener2(LinkJumper.JumpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction() {
        if (callback != null)
            callback.add();
    }

}
