package com.dormevio.zhiyue.android.view.navigation.source;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * 剪辑数据源：按 tab 提供剪辑列表，ClipSourceAdapter 只读取其中一个 tab。
 */
public interface ClipSource {
    /**
     * @return tab 中 position 位置的剪辑
     */
    ClipMeta getClip(int tabIndex, int position);

    /**
     * @return tab 中的剪辑数
     */
    int getClipCount(int tabIndex);
}
