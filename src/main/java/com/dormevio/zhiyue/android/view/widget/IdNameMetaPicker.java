package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.List;

/**
 * Lets the user pick one of a list of id/name items (a quality level, a category ...).
 */
public interface IdNameMetaPicker {

    interface OnItemSelectedListener {
        void onItemSelected(IdNameMeta item);
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener);

    /**
     * Shows the items over the anchor's window.
     */
    void show(View anchor, List<IdNameMeta> items);
}
