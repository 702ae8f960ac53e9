/*
 * Handles the HTTP reply that carries the job category list. Only a successful request whose body
 * has code 0 and non-null data is used. That list is then given to both the fragment's left
 * adapter (setList) and right adapter (setData), and each adapter is refreshed right after it gets
 * the data.
 */
package com.dormevio.zhiyue.android.view.fragment;

import com.dormevio.zhiyue.android.model.meta.job.CategoryBean;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

import java.io.IOException;
import java.util.List;

class CategoryCallback extends com.okhttplib.a.CallbackOk {
    final ExactPushFragment exactPushFragment;

    CategoryCallback(ExactPushFragment exactPushFragment) {
        this.exactPushFragment = exactPushFragment;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            CategoryBean categoryBean = (CategoryBean) response.getData();
            if (categoryBean.getCode() == 0 && categoryBean.getData() != null) {
                List<CategoryItemBean> list = categoryBean.getData();
                exactPushFragment.leftAdapter.setList(list);
                exactPushFragment.leftAdapter.notifyDataSetChanged();
                exactPushFragment.rightAdapter.setData(list);
                exactPushFragment.rightAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return CategoryBean.class;
    }
}
