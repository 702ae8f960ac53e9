/*
 * Fields only, with no behaviour. Whoever builds the holder fills them in, and the binders
 * null-check views such as img before using them.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * 一个 ClipItem 的视图和它显示的剪辑，由 BaseClipAdapter 建立并存放在视图的 tag 中。
 */
public class ClipViewHolder {
    /**
     * 剪辑的列类型（48 按 12 处理）
     */
    public int columnType;
    public ClipMeta clipMeta;
    /**
     * The cell's root view, where ClipBadgeBinder looks up the cue.
     */
    public View itemView;
    public View textRoot;
    public ImageView img;
    public ImageView headgearImage;
    public TextView clipName;
    public TextView clipDesc;
}
