/*
 * Callback interface that receives the single NewFriendsMeta.ItemsBean entry chosen by the user.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

public interface ItemSelectListener {
    /***
     * @param item 选定的item
     */
    public void onItemSelected(NewFriendsMeta.ItemsBean item);
}
