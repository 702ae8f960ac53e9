package com.dormevio.zhiyue.android.view.navigation.clip.config;

import android.content.Context;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

/**
 * What the clip adapters (BaseClipAdapter and its kinds) take from the screen that shows them: the
 * layout style and inflater, the size of a cell and of its icon, how icons load, what a cell shows
 * (DISPLAY_* flags), the badge type of a cell's new-clip cue, and the navigator that opens a tapped clip.
 */
public class ClipSpinnerAdapter {
    /** Cells of a grid: icon above the name. */
    public static final int LAYOUT_GRID = 0;
    /** Cells of a vertical menu. */
    public static final int LAYOUT_VERTICAL = 1;
    /** A cell shows the clip's icon. */
    public static final int DISPLAY_IMAGE = 1;
    /** A cell shows the clip's cue while it has unread items. */
    public static final int DISPLAY_BADGE = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private final int layoutStyle;
    private final ItemSize itemSize;
    private ItemSize imageSize;
    private final int displayOptions;
    private final ClipNavigator clickHandler;

    /**
     * The icon starts half the cell's width, square.
     */
    public ClipSpinnerAdapter(Context context, int layoutStyle, ItemSize itemSize, int displayOptions,
                              ClipNavigator clickHandler) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutStyle = layoutStyle;
        this.itemSize = itemSize;
        this.imageSize = new ItemSize(itemSize.getWidth() / 2, itemSize.getWidth() / 2);
        this.displayOptions = displayOptions;
        this.clickHandler = clickHandler;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public ItemSize getItemSize() {
        return itemSize;
    }

    public ItemSize getImageSize() {
        return imageSize;
    }

    /**
     * A square icon of this width.
     */
    public void setImageWidth(int width) {
        this.imageSize = new ItemSize(width, width);
    }

    /**
     * The icon's load options, at the icon's size.
     */
    public ImageLoader.ImageOptions getImageOptions() {
        return new ImageLoader.ImageOptions(imageSize.getWidth(), imageSize.getHeight(), 0, false);
    }

    public int getDisplayOptions() {
        return displayOptions;
    }

    /**
     * The badge type under which ClipBadgeBinder registers a cell's cue: the mark of a newly added
     * clip (AvatarLoader.load registers the cue for the clip's unread items).
     */
    public int getBadgeOptions() {
        return BadgeDisplay.TYPE_CLIP_NEW;
    }

    public ClipNavigator getClickHandler() {
        return clickHandler;
    }

    public ZhiyueModel getModel() {
        return ((ZhiyueApplication) context.getApplicationContext()).getModel();
    }

    public AppCountsManager getAppCountsManager() {
        return getModel().getAppCountsManager();
    }
}
