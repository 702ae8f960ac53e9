/*
 * Stand-in for the BGABaseAdapter library (cn.bingoogolapple.baseadapter, in the package
 * cn.bingoogolapple.a.a): looks up and caches the views of one row (BGARecyclerViewHolder).
 */
package cn.bingoogolapple.a.a;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BGAViewHolderHelper {
    private final BGARecyclerViewHolder holder;
    private final SparseArray<View> views = new SparseArray<>();

    BGAViewHolderHelper(BGARecyclerViewHolder holder) {
        this.holder = holder;
    }

    /** The view with this id in the row. */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = holder.itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    /** The row's holder. */
    public BGARecyclerViewHolder getViewHolder() {
        return holder;
    }

    /** The row's view. */
    public View getItemView() {
        return holder.itemView;
    }
}
