/*
 * Stand-in for the BGABaseAdapter library (cn.bingoogolapple.baseadapter, in the package
 * cn.bingoogolapple.a.a): the item click listener of a RecyclerView adapter (BGARecyclerViewAdapter).
 */
package cn.bingoogolapple.a.a;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
