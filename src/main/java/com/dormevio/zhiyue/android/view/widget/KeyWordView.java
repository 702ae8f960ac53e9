/*
 * Shows a title and a grid of category names inflated from relation_key_work. setData hides the
 * whole view when the list is null or empty; otherwise it fills the adapter, stores the clip id,
 * entry and clickable flag, and shows the view. The title becomes 相关职位： when the first item's type
 * is 1 and is not set back otherwise. The adapter builds each cell and attaches a
 * CategoryClickListener only while clickable is true.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.List;

/**
 * @desc 带关键字的view
 */
public class KeyWordView extends LinearLayout {
    /**
     * Read by the adapter each time a cell is made, so a changed value applies to cells built
     * after setData.
     */
    private boolean clickable=true;
    private TextView titleView;
    private GridView gridView;
    private KeyWordAdapter adapter;

    Context context;

    public KeyWordView(Context context) {
        super(context);
        init();
    }

    public KeyWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyWordView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {

        // Inflates into this layout, so the title and grid ids are found on this view afterwards.
        View.inflate(getContext(), R.layout.relation_key_work, this);

        context = getContext();

        titleView = (TextView) findViewById(R.id.rkw_tv_title);
        gridView = (GridView) findViewById(R.id.rkw_gridView);
        adapter = new KeyWordAdapter();
        gridView.setAdapter(adapter);
    }

    String clipId;
    String entry;

    public void setData(String clipId,String entry,List<CategoryItemBean> beans,boolean clickable) {
        // The early return leaves clipId, entry, clickable and the adapter's old list unchanged;
        // only the visibility changes.
        if (beans == null||beans.size()==0) {
            setVisibility(GONE);

            return;
        }
        adapter.setData(beans);
        this.clipId=clipId;
        this.clickable=clickable;
        this.entry=entry;
        // Only the first bean's type picks the title.
        if(beans.get(0).getType()==1){
            titleView.setText("相关职位：");
        }

        setVisibility(VISIBLE);
    }

    class KeyWordAdapter extends BaseAdapter {
        /** The view whose entry, context and clip the category clicks use. */
        final KeyWordView keyWordView = KeyWordView.this;
        public List<CategoryItemBean> list;

        public void setData(List<CategoryItemBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the bean; the bean is in list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CategoryItemBean bean = list.get(position);
            // convertView is not reused. Every call builds a new TextView with 5dp horizontal and
            // 3dp vertical padding, single-line with end ellipsis.
            TextView textView = new TextView(context);
            int padding1=DisplayUtils.dipToPx(context,3);
            int padding2=DisplayUtils.dipToPx(context,5);
            textView.setPadding(padding2,padding1,padding2,padding1);
            textView.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
            textView.setBackgroundResource(R.drawable.shape_white_4dp);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            // A null bean gives a blank styled cell with no click listener.
            if (bean == null) {
                return textView;
            }
            textView.setText(TextUtils.isEmpty(bean.getName())?"":bean.getName());

            if(clickable){
                textView.setOnClickListener(new CategoryClickListener(this,bean));
            }
            return textView;
        }


    }
}
