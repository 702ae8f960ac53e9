/*
 * Pairs a PushVO with the index the caller gave when adding it to a group;
 * PushMessageGroup.getLastIndex reads that index back.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;

public class PushMessageItem {

    final PushVO pushVo;

    final int index;

    public PushMessageItem(int index, PushVO pushVo) {
        this.index = index;
        this.pushVo = pushVo;
    }

    public int getIndex() {
        return index;
    }

    public PushVO getPushVo() {
        return pushVo;
    }
}
