/*
 * Stand-in for the BGABaseAdapter library (cn.bingoogolapple.baseadapter, obfuscated as
 * cn.bingoogolapple.a.a): looks up and caches the views of one row (n).
 */
package cn.bingoogolapple.a.a;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class p {
    private final n holder;
    private final SparseArray<View> views = new SparseArray<>();

    p(n holder) {
        this.holder = holder;
    }

    /** The view with this id in the row. */
    public View cv(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = holder.itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ImageView cw(int viewId) {
        return (ImageView) cv(viewId);
    }

    public TextView cx(int viewId) {
        return (TextView) cv(viewId);
    }

    /** The row's holder. */
    public n lt() {
        return holder;
    }

    /** The row's view. */
    public View lu() {
        return holder.itemView;
    }
}
