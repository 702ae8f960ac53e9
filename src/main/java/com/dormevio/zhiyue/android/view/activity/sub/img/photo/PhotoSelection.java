package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

/**
 * The picking rules of an album's grid: at most maxCount items, images at least minWidth by
 * minHeight (0 for no limit, and any size when the image's own size is unknown), and a video
 * only on its own.
 */
public final class PhotoSelection {

    /**
     * Told after every tap on a cell; willExceed when the tap was refused because the selection
     * is full.
     */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(boolean willExceed);
    }

    /** What a tap on a cell did. */
    public enum Result { ADDED, REMOVED, FULL, TOO_SMALL, MIXED }

    private PhotoSelection() {
    }

    /**
     * Adds the item to the selection, or removes it when it is in already.
     */
    public static Result toggle(List<ImageDraftImpl> selected, ImageDraftImpl item, int maxCount,
                                int minWidth, int minHeight) {
        if (selected.contains(item)) {
            selected.remove(item);
            return Result.REMOVED;
        }
        if (maxCount > 0 && selected.size() >= maxCount) {
            return Result.FULL;
        }
        if (!isLargeEnough(item, minWidth, minHeight)) {
            return Result.TOO_SMALL;
        }
        boolean video = item.getType() == ImageDraftImpl.TYPE.VIDEO;
        if (!selected.isEmpty() && (video || selected.get(0).getType() == ImageDraftImpl.TYPE.VIDEO)) {
            return Result.MIXED;
        }
        selected.add(item);
        return Result.ADDED;
    }

    public static boolean isLargeEnough(ImageDraftImpl item, int minWidth, int minHeight) {
        if (item.getWidth() <= 0 || item.getHeight() <= 0) {
            return true;
        }
        return (minWidth <= 0 || item.getWidth() >= minWidth) && (minHeight <= 0 || item.getHeight() >= minHeight);
    }
}
