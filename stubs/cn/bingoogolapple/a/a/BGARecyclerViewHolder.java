/*
 * Stand-in for the BGABaseAdapter library (cn.bingoogolapple.baseadapter, in the package
 * cn.bingoogolapple.a.a): the row holder of an adapter (BGARecyclerViewAdapter). A tap on the row goes
 * to the adapter's item click listener.
 */
package cn.bingoogolapple.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final BGAViewHolderHelper helper;
    private final BGARecyclerViewAdapter adapter;

    public BGARecyclerViewHolder(BGARecyclerViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.helper = new BGAViewHolderHelper(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(this);
    }
}
