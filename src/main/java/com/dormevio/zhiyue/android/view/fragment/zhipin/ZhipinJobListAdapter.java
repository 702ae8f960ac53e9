package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Rows of the sent-resumes list (jobs or resumes, as feed items): each row is laid out, held and
 * bound by the feed item factory, with the fragment as its click and action callback.
 */
class ZhipinJobListAdapter extends BaseAdapter {
    final Activity activity;
    final List<MixFeedItemBvo> items = new ArrayList<>();
    MixFeedItemViewFactory.ItemCallback itemCallback;
    MixFeedItemViewFactory.ItemClickListener itemClickListener;
    final MixFeedItemViewFactory.FeedItemOptions options = new MixFeedItemViewFactory.FeedItemOptions();
    /** The layout each row view was built from; the view's own tag holds the factory's holder. */
    final Map<View, Integer> rowLayouts = new WeakHashMap<>();

    ZhipinJobListAdapter(Activity activity, List<MixFeedItemBvo> items) {
        this.activity = activity;
        if (items != null) {
            this.items.addAll(items);
        }
        if (activity instanceof MixFeedItemViewFactory.ItemCallback) {
            itemCallback = (MixFeedItemViewFactory.ItemCallback) activity;
        }
        options.setHideDivider(true);
    }

    void setCallbacks(MixFeedItemViewFactory.ItemCallback itemCallback,
                      MixFeedItemViewFactory.ItemClickListener itemClickListener) {
        this.itemCallback = itemCallback;
        this.itemClickListener = itemClickListener;
    }

    void setData(List<MixFeedItemBvo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MixFeedItemBvo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    int layoutOf(MixFeedItemBvo item) {
        return item != null ? MixFeedItemViewFactory.resolveLayoutIdDefault(item) : R.layout.feed_item_invalid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MixFeedItemBvo item = getItem(position);
        int layout = layoutOf(item);
        // A recycled row is reused only when it was built for the same layout.
        if (convertView == null || !Integer.valueOf(layout).equals(rowLayouts.get(convertView))) {
            convertView = View.inflate(activity, layout, null);
            MixFeedItemViewFactory factory = new MixFeedItemViewFactory(activity);
            convertView.setTag(factory.createViewHolder(convertView, layout));
            rowLayouts.put(convertView, layout);
        }
        if (item != null) {
            new MixFeedItemViewFactory(activity)
                    .bindCallbacks(convertView, itemCallback, itemClickListener)
                    .bindTypeSwitch(convertView, item, new GenericListController.ItemPosition(position, 0), options);
        }
        return convertView;
    }
}
