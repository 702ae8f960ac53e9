/*
 * Stand-in for the BGABaseAdapter library (cn.bingoogolapple.baseadapter, obfuscated as
 * cn.bingoogolapple.a.a): the row holder of an adapter (m). A tap on the row goes to the adapter's
 * item click listener.
 */
package cn.bingoogolapple.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class n extends RecyclerView.ViewHolder implements View.OnClickListener {
    /** The row's view. */
    public final View GY;
    final p helper;
    private final m adapter;

    public n(m adapter, View itemView) {
        super(itemView);
        this.GY = itemView;
        this.adapter = adapter;
        this.helper = new p(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(this);
    }
}
