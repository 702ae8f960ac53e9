/*
 * Shows the app's help columns as a plain text list and opens the chosen column's posts through
 * ClipNavigator. load wires the list and the publish button on its first successful call, then
 * fills the rows through refresh. refresh rebuilds the rows from the model's app clips, keeping
 * only type 38. The clip list and the adapter's rows are filled in step, so a row's position
 * indexes its clip.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The mutual-help page of the fixed navigation: the app's help columns (type 38), each opening
 * its posts, and a button to ask for help.
 */
public class MutualArticleView extends ActivityPageBase {
    final int pageCode;
    /**
     * Parallel to the adapter's rows: add appends to both, and the click listener relies on this
     * to turn a row position into its clip.
     */
    private final List<ClipMeta> clips = new ArrayList<ClipMeta>();
    private ArrayAdapter<String> adapter;

    public MutualArticleView(Activity activity, View rootView, int pageCode) {
        super(activity, rootView);
        this.pageCode = pageCode;
    }

    @Override
    public boolean load(Bundle savedInstanceState, Object extra) {
        super.load(savedInstanceState, extra);
        ListView listView = (ListView) findViewById(R.id.mutual_list);
        // If the layout has no list view, the page reports that it could not load and sets nothing
        // up.
        if (listView == null) {
            return false;
        }
        // Set up only on the first successful load; later loads skip the listeners and only
        // refresh.
        if (adapter == null) {
            adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes clips directly, which holds because refresh and add keep
                    // clips and the adapter in step.
                    new ClipNavigator(getActivity(), new NavigationActivityHelper(getActivity()))
                            .openClip(clips.get(position), true);
                }
            });
            View publish = findViewById(R.id.mutual_publish);
            if (publish != null) {
                publish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectPublishActivity.start(getActivity());
                    }
                });
            }
        }
        refresh();
        return true;
    }

    @Override
    public void refresh() {
        // Before a successful load there is no adapter to fill, so refresh does nothing.
        if (adapter == null) {
            return;
        }
        clips.clear();
        adapter.clear();
        // Fixed columns come before the more columns, so the rows keep that order; a null list
        // from the model leaves the page empty.
        ClipMetaList appClips = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (appClips != null) {
            add(appClips.getFixClip());
            add(appClips.getMoreClip());
        }
        adapter.notifyDataSetChanged();
    }

    private void add(List<ClipMeta> source) {
        if (source == null) {
            return;
        }
        for (ClipMeta clip : source) {
            // Only clips of type 38 are shown; any other clip is skipped in both lists.
            if (clip.getType() == 38) {
                clips.add(clip);
                adapter.add(clip.getName());
            }
        }
    }
}
