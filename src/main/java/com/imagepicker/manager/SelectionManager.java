package com.imagepicker.manager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The pictures the user has selected, in the order of selection, up to maxCount.
 */
public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private int maxCount = 9;

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public boolean isSelected(String path) {
        return selectedPaths.contains(path);
    }

    /** Selects path, or unselects it when selected; false when the limit forbids selecting it. */
    public boolean toggle(String path) {
        if (selectedPaths.remove(path)) {
            return true;
        }
        if (selectedPaths.size() >= maxCount) {
            return false;
        }
        selectedPaths.add(path);
        return true;
    }

    public void removeAll() {
        selectedPaths.clear();
    }

    /** Whether both files are videos, or both are not. */
    public static boolean isSameType(String path1, String path2) {
        return isVideo(path1) == isVideo(path2);
    }

    public static boolean isVideo(String path) {
        String lower = path == null ? "" : path.toLowerCase(Locale.US);
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mkv")
                || lower.endsWith(".mov") || lower.endsWith(".avi") || lower.endsWith(".webm");
    }
}
