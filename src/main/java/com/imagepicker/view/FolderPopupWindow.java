/*
 * Popup holding a vertical list of folders fed by FolderAdapter. It is full width and at most
 * three fifths of the screen high, and setY shortens it to fit below a given offset. Callers reach
 * the adapter through getFolderAdapter to set its listener.
 */
package com.imagepicker.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.imagepicker.adapter.FolderAdapter;
import com.imagepicker.model.ImageFolder;

import java.util.List;

/**
 * A popup list of the picture folders, below the title bar.
 */
public class FolderPopupWindow extends PopupWindow {
    private final RecyclerView folderList;
    private final FolderAdapter folderAdapter;
    private final int screenHeight;

    public FolderPopupWindow(Context context, List<ImageFolder> folders) {
        super(context);
        folderList = new RecyclerView(context);
        folderList.setLayoutManager(new LinearLayoutManager(context));
        folderAdapter = new FolderAdapter(context, folders);
        folderList.setAdapter(folderAdapter);
        setContentView(folderList);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Multiplying before dividing keeps the integer fraction: a 1920-pixel screen gives 1152.
        setHeight(screenHeight * 3 / 5);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // Outside touches plus a focusable popup with a background let a tap outside or the back
        // key close it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public FolderAdapter getFolderAdapter() {
        return folderAdapter;
    }

    /** The popup starts y pixels down the screen: its height stays within the rest. */
    public void setY(int y) {
        // A 1920-pixel screen with y = 1000 gives min(1152, 920) = 920, so the list ends at the
        // screen's bottom.
        setHeight(Math.min(screenHeight * 3 / 5, screenHeight - y));
    }
}
