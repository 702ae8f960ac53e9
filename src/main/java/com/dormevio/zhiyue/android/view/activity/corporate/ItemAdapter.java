/*
 * Feeds a ListView whose position 0 is always the HeaderHelper's view and whose position n shows
 * items[n - 1]. Each row is a one-line view titled from whichever part of the item is set. The
 * list passed to the constructor is kept and changed in place by setData and clearData. Long-press
 * removal is wired only when isMine is true and an item listener has been set by the time the row
 * is bound.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;

import java.util.List;

/**
 * The corporate home list: the header first, then one row per item with its title. A long press on
 * a liked article, service provider or shop item asks the item listener to remove it.
 */
class ItemAdapter extends BaseAdapter {
    final Activity activity;
    final List<MixFeedItemBvo> items;
    final HeaderHelper headerHelper;
    final VoCorporateProfile corporateProfile;
    final boolean isMine;
    /**
     * Read each time a row is bound; setting it later only affects rows bound after that.
     */
    CorporateItemActions.ItemActionCallback itemListener;

    ItemAdapter(Activity activity, List<MixFeedItemBvo> items, HeaderHelper headerHelper, VoCorporateProfile corporateProfile, boolean isMine) {
        this.activity = activity;
        this.items = items;
        this.headerHelper = headerHelper;
        this.corporateProfile = corporateProfile;
        this.isMine = isMine;
    }

    void setItemListener(CorporateItemActions.ItemActionCallback itemListener) {
        this.itemListener = itemListener;
    }

    /** Replaces the rows below the header. */
    void setData(List<MixFeedItemBvo> data) {
        items.clear();
        // A null list leaves only the header row.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra position is the header, so an empty list still gives a count of 1; three items
        // give 4, with positions 1 to 3 showing items 0 to 2.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? headerHelper : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the ListView from handing the header view to a row as convertView,
        // or a row view to the header.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return headerHelper.getHeaderView();
        }
        final MixFeedItemBvo item = items.get(position - 1);
        // A recycled row is reused as is; its text and its long-press listener are both set again
        // below, so neither keeps the earlier item's value.
        View view = convertView != null ? convertView
                : View.inflate(activity, android.R.layout.simple_list_item_1, null);
        ((TextView) view.findViewById(android.R.id.text1)).setText(titleOf(item));
        // Passing null when removal is not allowed also clears a listener left on a recycled row.
        view.setOnLongClickListener(isMine && itemListener != null ? new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Checked in this order, so an item that has both an article and a service
                // provider is treated as an article.
                if (item.getAtom() != null && item.getAtom().getArticle() != null) {
                    itemListener.onArticleAction(item.getAtom().getArticle(), activity, v);
                } else if (item.getSpItem() != null) {
                    itemListener.onSpItemAction(item.getSpItem(), activity, v);
                } else if (item.getOrderItemMeta() != null) {
                    itemListener.onOrderItemAction(item.getOrderItemMeta(), activity, v);
                } else {
                    // Other items, jobs among them, leave the long press unconsumed.
                    return false;
                }
                return true;
            }
        } : null);
        return view;
    }

    /**
     * Jobs come first, then articles, service providers and shop items; an item with none of these
     * shows its type string.
     */
    private static String titleOf(MixFeedItemBvo item) {
        if (item.getJob() != null) {
            return item.getJob().getTitle();
        }
        if (item.getAtom() != null && item.getAtom().getArticle() != null) {
            return item.getAtom().getArticle().getTitle();
        }
        if (item.getSpItem() != null) {
            return item.getSpItem().getName();
        }
        if (item.getOrderItemMeta() != null) {
            return item.getOrderItemMeta().getTitle();
        }
        return item.getType();
    }
}
