/*
 * Stand-in for the BGABaseAdapter library (cn.bingoogolapple.baseadapter, obfuscated as
 * cn.bingoogolapple.a.a): the item click listener of a RecyclerView adapter (m).
 */
package cn.bingoogolapple.a.a;

import android.view.View;
import android.view.ViewGroup;

public interface k {
    void c(ViewGroup parent, View itemView, int position);
}
