package com.dormevio.zhiyue.android.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

public class CityAdapter extends m<CityMetaBeanDataItem> {

    /**
     * Defaults to 0, so the first row shows as selected until this is set. Setting it does not
     * refresh rows, so the caller must notify the adapter.
     */
    private int selectedPosition;

    public CityAdapter(RecyclerView recyclerView, int layout) {
        super(recyclerView, layout);
    }

    @Override
    protected void a(p holder, int position, CityMetaBeanDataItem item) {
        holder.cx(R.id.tv_tc_city).setText(item.getName());
        if (selectedPosition == position) {
            holder.lu().setSelected(true);
        } else {
            holder.lu().setSelected(false);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected n e(ViewGroup parent, int viewType) {
        return null;
    }

}
