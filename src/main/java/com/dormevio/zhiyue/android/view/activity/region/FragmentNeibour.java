/*
 * Inflates the neighbour layout and gives its ListView, the row layout and a callback to a
 * NeibourHolderFactory, which the fragment keeps in a field. The nested holder keeps direct
 * references to the six views of one row.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * The neighbourhood list: one row per neighbour, with portrait, name, location, title and text.
 */
public class FragmentNeibour extends Fragment {

    /**
     * Null until onCreateView runs, then replaced each time the fragment's view is created again.
     */
    NeibourHolderFactory listController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself, and attaching it here as well would add it twice.
        View root = inflater.inflate(R.layout.fragment_neibour, container, false);
        ListView listView = (ListView) root.findViewById(R.id.lv_neibour);
        // getActivity() is non-null here because onCreateView only runs while the fragment is
        // attached to an activity.
        listController = new NeibourHolderFactory(this, getActivity(), R.layout.item_neibour_article,
                null, null, listView, new NeibourNoopCallback(this));
        return root;
    }

    /** The views of one row, found once by NeibourHolderFactory. */
    class NeibourViewHolder extends GenericListController.ViewHolder {
        RoundImageView portraitView;
        TextView tvName;
        TextView nameSuffixView;
        TextView locationView;
        TextView titleView;
        TextView descView;
    }
}
