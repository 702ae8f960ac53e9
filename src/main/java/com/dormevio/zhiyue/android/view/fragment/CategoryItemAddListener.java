/*
 * Click handler that adds one category to the fragment's selected list, which is backed by a
 * CategoryAdapter. It refuses the item when the list already holds 8 entries or already contains
 * it. Otherwise it appends the item, refreshes the right-side adapter and scrolls the selected
 * list to the new last entry.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.adapter.CategoryAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class CategoryItemAddListener implements View.OnClickListener {
    final ExactPushFragment.CategorySection.CategoryViewHolder holder;
    final CategoryItemBean item;

    CategoryItemAddListener(ExactPushFragment.CategorySection.CategoryViewHolder holder, CategoryItemBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // When the selected list view is null, the click does nothing beyond the instrumentation
        // enter and exit calls.
        if (holder.categorySection.exactPushFragment.selectedList != null) {
            long nowTime = System.currentTimeMillis();
            if (holder.categorySection.exactPushFragment.selectedList.getAdapter().getItemCount() >= 8) {
                // Throttles the limit toast through the section's shared lastToastTime. After a
                // toast at time t, clicks at t+600 and t+1200 show the toast only at t+1200,
                // because only 1200 is greater than 1000.
                if (nowTime - holder.categorySection.lastToastTime > 1000) {
                    holder.categorySection.lastToastTime = nowTime;
                    ToastUtils.showToast(holder.context, "最多选择8个");
                }
                // Each early return closes the instrumentation event opened at entry, so the enter
                // and exit calls stay paired on every path.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (item == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            CategoryAdapter adapter = (CategoryAdapter) holder.categorySection.exactPushFragment.selectedList.getAdapter();
            List<CategoryItemBean> dataList = adapter.getData();
            // contains uses CategoryItemBean's equals, so whether an item counts as a duplicate
            // depends on that method.
            if (dataList != null && dataList.contains(item)) {
                ToastUtils.showToast(holder.context, "已添加");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            adapter.addItem(item);
            holder.categorySection.exactPushFragment.rightAdapter.notifyDataSetChanged();
            // After addItem the count includes the new item, so count minus one is its index; for
            // example, 3 items become 4 and the list scrolls to index 3.
            holder.categorySection.exactPushFragment.selectedList.scrollToItem(adapter.getItemCount() - 1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
