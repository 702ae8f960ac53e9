/*
 * Decides which clips the clip spinner on the submission screen offers.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ClipSpinnerHelper;

class ClipFilter2 implements ClipSpinnerHelper.ClipFilter{
    final TougaoActivity activity;
    ClipFilter2(TougaoActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean accept(ClipMeta clipMeta) {
        // A clip whose sub type is not NO_SUB is always accepted. Otherwise a contrib of 0 is
        // accepted, and contrib 2 with type 0 is rejected.
        return !ClipMeta.toSubType(clipMeta.getSub()).equals(ClipMeta.SubType.NO_SUB) ? true : !(clipMeta.getContrib() != 0 && (clipMeta.getContrib() == 1 || clipMeta.getType() == 0));
    }
}
