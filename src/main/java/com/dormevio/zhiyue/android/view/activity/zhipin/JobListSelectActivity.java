/*
 * Loads the categories in a background query, lists their names in a multi-choice ListView and
 * checks those whose id matches a passed CategoryItemBean. categories holds the loaded list in row
 * order, so row i, its checked state and categories.get(i) all describe the same category. confirm
 * builds new beans from the checked rows and returns them with the unchanged select type. The
 * pre-checking has to wait for the load, because the rows exist only after showCategories sets the
 * adapter.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks job categories. The caller passes the select type ("request_select_type") and the
 * categories chosen so far ("request_selecteds", a list of CategoryItemBean); the confirmed choice
 * comes back as RESULT_OK with the same two extras.
 */
public class JobListSelectActivity extends FrameActivity {
    public static final String REQUEST_SELECT_TYPE = "request_select_type";
    public static final String REQUEST_SELECTEDS = "request_selecteds";

    /**
     * This defaults to 0 when the caller passes none and is only handed back in the result.
     */
    int selectType;
    /**
     * This mirrors the list rows by index, which both pre-checking and confirm rely on.
     */
    final List<CategorieBvo> categories = new ArrayList<>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list_select);
        selectType = getIntent().getIntExtra(REQUEST_SELECT_TYPE, 0);
        listView = (ListView) findViewById(R.id.lv_job_list_select);
        // Multiple-choice mode lets isItemChecked track several rows at once.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.btn_job_list_select_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        AsyncQueryTask.start(new AsyncQueryTask.Query<CommonResponseWrapper<List<CategorieBvo>>>() {
            @Override
            public CommonResponseWrapper<List<CategorieBvo>> run() throws Exception {
                return ZhiyueApplication.getInstance().getModel().zhipinJobMyCats("0");
            }
        }, new AsyncQueryTask.ActionCallback<CommonResponseWrapper<List<CategorieBvo>>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, CommonResponseWrapper<List<CategorieBvo>> result, int count) {
                // An exception, a null result or null data shows a toast and leaves the list
                // empty; a confirm after that returns RESULT_OK with an empty selection.
                if (e != null || result == null || result.getData() == null) {
                    ToastUtils.showToast(JobListSelectActivity.this, R.string.get_fail);
                    return;
                }
                showCategories(result.getData());
            }
        });
    }

    /** Lists the categories and checks those the caller passed in. */
    void showCategories(List<CategorieBvo> data) {
        categories.clear();
        categories.addAll(data);
        List<String> names = new ArrayList<>();
        for (CategorieBvo category : categories) {
            names.add(category.getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // The extra is read again on each call; anything that is not a List is ignored, and items
        // that are not CategoryItemBean are skipped.
        Serializable passed = getIntent().getSerializableExtra(REQUEST_SELECTEDS);
        if (passed instanceof List) {
            for (Object item : (List) passed) {
                if (!(item instanceof CategoryItemBean)) {
                    continue;
                }
                for (int i = 0; i < categories.size(); i++) {
                    // The id is compared as text because the bean stores it as a string; e.g.
                    // category id 12 matches "12" but not "012", and a passed id that matches no
                    // row checks nothing.
                    if (String.valueOf(categories.get(i).getCategoryId()).equals(((CategoryItemBean) item).getCategoryId())) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        }
    }

    void confirm() {
        ArrayList<CategoryItemBean> selected = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            if (listView.isItemChecked(i)) {
                CategoryItemBean item = new CategoryItemBean();
                // The id is converted the same way as in the comparison above, so a returned bean
                // pre-checks its row when it is passed back in.
                item.setCategoryId(String.valueOf(categories.get(i).getCategoryId()));
                item.setName(categories.get(i).getName());
                selected.add(item);
            }
        }
        Intent data = new Intent();
        data.putExtra(REQUEST_SELECT_TYPE, selectType);
        // The ArrayList is Serializable, so it can travel as an extra; it holds only the checked
        // rows and is empty when none are checked.
        data.putExtra(REQUEST_SELECTEDS, selected);
        setResult(RESULT_OK, data);
        finish();
    }
}
