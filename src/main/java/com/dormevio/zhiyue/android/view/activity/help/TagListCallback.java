/*
 * HTTP callback that receives the tag tree for the tag selector. It hands the children of the
 * first returned group to the activity as both its top-level tags and its sub-tags.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

class TagListCallback extends com.okhttplib.a.CallbackOk<ClipTagFilterMeta> {

    TagListCallback(HelpTagSelectorActivity activity) {
        this.activity = activity;
    }

    final HelpTagSelectorActivity activity;

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        if (!response.isSuccessful()) {
            return;
        }

        List<ClipTagFilterMeta> tagList = (List<ClipTagFilterMeta>) response.getData();
        // A successful response with no groups counts as a failure and shows the fetch-error
        // toast. An unsuccessful response returns with no message.
        if (tagList == null || tagList.size() <= 0) {
            ToastUtils.showToast(activity.getActivity(), activity.getString(R.string.error_get_fail));
            return;
        }
        // Only the first group is used, and the same child list feeds both setters.
        activity.setTopTags(tagList.get(0).getChildren());
        activity.setSubTags(tagList.get(0).getChildren());
    }

    /**
     * These give the base callback the element class and the List container for the data, which
     * onResponse casts to a list of tag metas.
     */
    @Override
    public Class<ClipTagFilterMeta> parserResultBean() {
        return ClipTagFilterMeta.class;
    }

    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }
}
