/*
 * Clip adapter backed by a ClipMetaList that can be replaced at runtime. Replacing it goes through
 * notifyDataSetChanged, so the base class drops its cached item views. Its image binding does
 * nothing, so image views keep their layout size.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipSpinnerAdapter;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;

/**
 * 基于某个数据构建 ClipContent Adapter
 *
 */
public class AppClipAdapter extends BaseClipAdapter {
    /**
     * 活动列表的元素集合
     */
    private ClipMetaList appClips;

    /**
     * @param host 提供布局、尺寸等信息的 ClipSpinnerAdapter
     */
    public AppClipAdapter(ClipSpinnerAdapter host, ClipMetaList appClips) {
        super(host);
        this.appClips = appClips;
    }

    /**
     * 重新设置属性并且更新 Adapter
     *
     * @param appClips
     */
    public void setClips(ClipMetaList appClips) {
        this.appClips = appClips;
        notifyDataSetChanged();
    }

    @Override
    public ClipMeta getClip(int position) {
        // This has no null check, but a null list gives a count of 0, so no position is requested.
        return appClips.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return appClips == null ? 0 : appClips.size();
    }

    @Override
    public Object getItem(int position) {
        return appClips == null ? null : appClips.get(position);
    }

    @Override
    protected void bindImage(ImageView imageView, ItemSize itemSize) {

    }
}
