/*
 * Decides which clips are offered by the clip spinner on the publish screen.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ClipSpinnerHelper;

class PublishClipFilter implements ClipSpinnerHelper.ClipFilter {

    final PublishActivity activity;

    PublishClipFilter(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(ClipMeta clipMeta) {
        // Rejects only clips whose type is 0 and whose editable value is 1; a clip with type 0 and
        // editable 0 is kept.
        return clipMeta.getType() != 0 || clipMeta.getEditable() != 1;
    }
}
