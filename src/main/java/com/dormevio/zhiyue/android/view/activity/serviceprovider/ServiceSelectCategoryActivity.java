/*
 * Loads the service category tree once in onCreate through SpLikeService and lists the direct
 * children of the returned category by name in a plain ListView. categories and the adapter are
 * filled together in the same order, so a tapped row's position indexes the matching SpCatList.
 * The tap opens ServiceAroundActivity for that one category.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.SpLikeService;

import java.util.ArrayList;
import java.util.List;

/**
 * The full list of service categories; picking one shows the services around in it. type tells
 * what the pick is for (SubjectTypeFragment).
 */
public class ServiceSelectCategoryActivity extends FrameActivity {
    static final String EXTRA_TYPE = "select_type";

    /**
     * Parallel to the adapter's strings: index i here is row i of the list, which has no header
     * views.
     */
    final List<SpCatList> categories = new ArrayList<SpCatList>();
    ArrayAdapter<String> adapter;

    public static void startSelect(Activity activity, int type) {
        Intent intent = new Intent(activity, ServiceSelectCategoryActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.around_service);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpCatList category = categories.get(position);
                // Single-element id and name lists, so ServiceAroundActivity gets only the tapped
                // category.
                ArrayList<String> ids = new ArrayList<String>();
                ids.add(category.getId());
                ArrayList<String> names = new ArrayList<String>();
                names.add(category.getName());
                ServiceAroundActivity.start(getActivity(), ids, names, "", null, null, 0);
            }
        });
        setContentView(list);
        new SpLikeService(((ZhiyueApplication) getApplication()).getModel()).loadCats(new SpLikeService.LoadCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, SpCatList result) {
                // The load may finish after the screen has closed; nothing is touched then.
                if (isFinishing()) {
                    return;
                }
                // An error or a null result keeps whatever list is shown and only shows a toast.
                if (e != null || result == null) {
                    ToastUtils.showToast(getActivity(), R.string.load_data_failed);
                    return;
                }
                // Both lists are cleared together before refilling, which keeps their indexes in
                // step.
                categories.clear();
                adapter.clear();
                // Null children leave the list empty; a result with three sons gives three rows.
                if (result.getSons() != null) {
                    for (SpCatList son : result.getSons()) {
                        categories.add(son);
                        adapter.add(son.getName());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
