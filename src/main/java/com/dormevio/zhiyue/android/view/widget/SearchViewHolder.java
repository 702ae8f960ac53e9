/*
 * Inflates the main search layout once from the application context and keeps it hidden until show
 * is called. getView hands out the same view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * 搜索视图
 */
public class SearchViewHolder {

    private final LayoutInflater inflater;
    private ZhiyueApplication application = ZhiyueApplication.getInstance();
    View view = null;

    public SearchViewHolder() {
        inflater = (LayoutInflater) application
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }
    
    public void show() {
        // Does nothing if the view was never inflated.
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    // 设置初始化View
    private void initView() {
        if (view == null) {
            // The view is inflated with no parent, so the layout root's layout_ attributes are not
            // applied until a caller adds the view to a container.
            view = inflater.inflate(R.layout.main_search_view, null);
            view.setVisibility(View.GONE);
        }
    }

    public View getView() {
        return view;
    }
}
