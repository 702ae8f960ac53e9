/*
 * Stand-in for the BGABaseAdapter library (cn.bingoogolapple.baseadapter, in the package
 * cn.bingoogolapple.a.a): a RecyclerView adapter over a list of models. Each row inflates the
 * default item layout (its view type), unless createItemViewHolder() makes a holder of its own,
 * and fillData() fills it.
 */
package cn.bingoogolapple.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewHolder> {
    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected int mDefaultItemLayoutId;
    protected List<M> mData = new ArrayList<>();
    private BGAOnRVItemClickListener onItemClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int defaultItemLayoutId) {
        this.mRecyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        this.mDefaultItemLayoutId = defaultItemLayoutId;
    }

    /** Makes a holder of the subclass's own for a row of this view type; null takes the default. */
    protected abstract BGARecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /** Fills one row with its model. */
    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    /** Sets the listener told of a tap on a row. */
    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The adapter to give the RecyclerView. */
    public RecyclerView.Adapter getAdapter() {
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return mDefaultItemLayoutId;
    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BGARecyclerViewHolder holder = createItemViewHolder(parent, viewType);
        if (holder == null) {
            View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
            holder = new BGARecyclerViewHolder(this, itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        fillData(holder.helper, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public M getItem(int position) {
        return mData.get(position);
    }

    public List<M> getData() {
        return mData;
    }

    public void setData(List<M> data) {
        mData = data == null ? new ArrayList<M>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    void onItemClick(BGARecyclerViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onRVItemClick(mRecyclerView, holder.itemView, position);
        }
    }
}
