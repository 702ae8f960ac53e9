/*
 * Shows the jobs of one category. The name extra titles the page, and the id extra goes to the
 * model's category query together with two empty strings. JobsCallback then lists the job titles
 * from the returned feed. Feed items that carry no job give no row.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The jobs of one hot job category (EXTRA_ID), titled with the category's name (EXTRA_NAME).
 */
public class ZhipinHotJobActivity extends FrameActivity {
    /**
     * These keys are written by start and read back in onCreate.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";

    ListView listView;

    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, ZhipinHotJobActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhipin_hot_job);
        ((TextView) findViewById(R.id.tv_hot_job_title)).setText(getIntent().getStringExtra(EXTRA_NAME));
        listView = (ListView) findViewById(R.id.lv_hot_job);
        // The name and id extras are read straight from the intent; a missing id reaches the query
        // as null.
        ZhiyueApplication.getInstance().getModel().jobItemCategory(this, "", getIntent().getStringExtra(EXTRA_ID), "", new JobsCallback());
    }

    class JobsCallback extends com.okhttplib.a.CallbackOk<MixFeedBvo> {
        @Override
        public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
            super.onResponse(response);
            // A null response or null data is treated as a failure.
            MixFeedBvo feed = response == null ? null : (MixFeedBvo) response.getData();
            // A null article list also fails, but an empty one gives an empty list without a
            // toast.
            if (feed == null || feed.getArticles() == null) {
                ToastUtils.showToast(ZhipinHotJobActivity.this, R.string.get_fail);
                return;
            }
            List<String> titles = new ArrayList<>();
            for (MixFeedItemBvo item : feed.getArticles()) {
                // Items without a job are skipped; e.g. 5 items of which 3 carry a job give 3
                // rows.
                if (item.getJob() != null) {
                    titles.add(item.getJob().getTitle());
                }
            }
            // Each answer replaces the adapter as a whole instead of adding to the old rows.
            listView.setAdapter(new ArrayAdapter<String>(ZhipinHotJobActivity.this, android.R.layout.simple_list_item_1, titles));
        }

        @Override
        public Class<MixFeedBvo> parserResultBean() {
            // This tells the callback which class to parse the response data into.
            return MixFeedBvo.class;
        }
    }
}
