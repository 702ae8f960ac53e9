/*
 * Shows city names in a list and marks one row as selected through the item view's selected state.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.BGARecyclerViewAdapter;
import cn.bingoogolapple.a.a.BGARecyclerViewHolder;
import cn.bingoogolapple.a.a.BGAViewHolderHelper;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

public class CityAdapter extends BGARecyclerViewAdapter<CityMetaBeanDataItem> {

    /**
     * Defaults to 0, so the first row is marked until setSelectedPosition is called.
     */
    private int selectedPosition;

    public CityAdapter(RecyclerView recyclerView, int layout) {
        super(recyclerView, layout);
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, CityMetaBeanDataItem item) {
        holder.getTextView(R.id.tv_tc_city).setText(item.getName());
        if (selectedPosition == position) {
            holder.getItemView().setSelected(true);
        } else {
            holder.getItemView().setSelected(false);
        }
    }

    /**
     * Only stores the index; rows already on screen keep their look until they are bound again,
     * for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected BGARecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

}
