/*
 * Takes the result of the category load and stores the list on the fragment, then has the fragment
 * rebuild its tags.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * The categories came: the tags are rebuilt from them (none hides the tags).
 */
class ZhipinCategoryLoadCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<List<CategorieBvo>>> {
    final ZhipinSendedResumeJobFragment fragment;

    ZhipinCategoryLoadCallback(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, CommonResponseWrapper<List<CategorieBvo>> result, int count) {
        // The answer can come after the fragment has left its activity, and then it is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        // An error or a null response stores null, so refreshTags sees no categories.
        fragment.categories = e == null && result != null ? result.getData() : null;
        fragment.refreshTags();
    }
}
