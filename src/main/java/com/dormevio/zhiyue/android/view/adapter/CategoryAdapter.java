/*
 * Lists CategoryItemBean entries in a RecyclerView and removes an entry when its row is clicked.
 * Every change to the list updates the RecyclerView's visibility, hiding it when the list is
 * empty, and then rebinds all rows. removeAt is reached through RemoveItemClickListener or
 * RemoveItemListener. It also refreshes an optional BaseAdapter that shows the same data.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private List<CategoryItemBean> data = new ArrayList<>();
    private Context context;
    private RecyclerView recyclerView;
    private BaseAdapter baseAdapter;

    public CategoryAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public List<CategoryItemBean> getData() {
        return data;
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller show up here. A
     * null argument keeps the previous list but still hides the RecyclerView, because visibility
     * is judged from the argument.
     */
    public void setData(List<CategoryItemBean> data) {
        if (data != null) {
            this.data = data;
        }
        if (recyclerView != null) {
            if (data != null && data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }

        notifyDataSetChanged();
    }

    public void addItem(CategoryItemBean item) {
        data.add(item);
        if (recyclerView != null) {
            if (data != null && data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        data.remove(position);
        if (recyclerView != null) {
            if (data != null && data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
        // A full refresh rebinds visible rows with new listeners, so their stored positions match
        // the shifted list. For example, removing index 1 from A, B, C rebinds C with position 1.
        notifyDataSetChanged();
        // Lets another list that shows the same data refresh as well.
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
    }

    public CategoryHolder createHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so no RecyclerView layout params are applied at
        // inflation.
        return new CategoryHolder(View.inflate(context, R.layout.item_exact_push_selected, null));
    }

    public void bindHolder(CategoryHolder holder, int position) {
        CategoryItemBean item = data.get(position);
        // A null entry shows empty text but can still be removed by a click.
        if (item == null) {
            holder.jobText.setText("");
            holder.rootView.setOnClickListener(new RemoveItemListener(this, position));
        } else {
            String name = item.getName();
            holder.jobText.setText(TextUtils.isEmpty(name) ? "" : name);
            holder.rootView.setOnClickListener(new RemoveItemClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CategoryHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView jobText;
        ImageView deleteIcon;

        public CategoryHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            jobText = (TextView) itemView.findViewById(R.id.tv_job);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    public void setBaseAdapter(BaseAdapter baseAdapter) {
        this.baseAdapter = baseAdapter;
    }
}
