package com.dormevio.zhiyue.android.view.navigation.adapter;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipSpinnerAdapter;
import com.dormevio.zhiyue.android.view.navigation.source.ClipSource;

/**
 * 构建剪辑列表的 ClipMeta 对象
 *
 */
public abstract class ClipSourceAdapter extends BaseClipAdapter {

    /**
     * 剪辑数据源
     */
    private final ClipSource clipSource;
    /**
     * Selects which tab of the shared source this adapter reads. It is fixed for the adapter's
     * lifetime.
     */
    private final int tabIndex;

    /**
     * 构造器
     *
     * @param host       提供布局、尺寸等信息的 ClipSpinnerAdapter
     * @param clipSource 剪辑数据源
     * @param tabIndex   tab 索引
     */
    public ClipSourceAdapter(ClipSpinnerAdapter host, ClipSource clipSource, int tabIndex) {
        super(host);
        this.clipSource = clipSource;
        this.tabIndex = tabIndex;
    }

    /**
     * 重写 BaseClipAdapter 的 getClip 获取对应数据源的 ClipMeta
     *
     * @param position 对应的位置
     *
     * @return ClipMeta
     */
    @Override
    public ClipMeta getClip(int position) {
        // getClip, getItem and getCount all read the tab at tabIndex, so count and items always
        // describe the same tab.
        return clipSource.getClip(tabIndex, position);
    }

    @Override
    public int getCount() {
        return clipSource.getClipCount(tabIndex);
    }

    @Override
    public Object getItem(int position) {
        return clipSource.getClip(tabIndex, position);
    }
}
