/*
 * Shows one provider's page. start puts the provider id and the viewer's customer id into the
 * intent. setLoadListener reads the provider id back, fetches the provider through the model's API
 * and passes the start and the result to the given listener through a Callback wrapped in
 * OnOffCheckClickListener. canEdit compares the customer id with the signed-in user's id.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * A local service provider's page, loaded by the provider's id; the provider may edit it.
 */
public class ServicePersonProviderInfoActivity extends BaseServicePersonProviderInfoActivity {

    /**
     * Both extras are read back by this activity under these same keys, so the keys here and in
     * the reads below must stay in step.
     */
    public static void start(Activity activity, String providerId, String customerId) {
        Intent intent = new Intent(activity, ServicePersonProviderInfoActivity.class);
        intent.putExtra("providerId", providerId);
        intent.putExtra("customerId", customerId);
        activity.startActivity(intent);
    }

    @Override
    public void setLoadListener(final ProviderLoadListener listener) {
        // The model and the provider id are read up front and captured as finals for the query and
        // its callback.
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModel();
        final String providerId = getIntent().getStringExtra("providerId");
        AsyncQueryTask.start(new AsyncQueryTask.Query<ProviderRespMeta>() {
            @Override
            public ProviderRespMeta run() throws Exception {
                return model.zhiyueApi.getProvider(providerId);
            }
        }, new OnOffCheckClickListener(this, new Callback() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void onResult(Exception ex, ProviderMeta meta) {
                listener.onLoaded(ex, meta);
            }
        }));
    }

    /** Three services on the page; the list holds them all. */
    @Override
    protected int getProductLimit() {
        return 3;
    }

    /** Only the provider's own account edits the page. */
    @Override
    public boolean canEdit() {
        // StringUtils.equals compares the two ids, so a page opened with any other customer id
        // than the signed-in user's is read-only.
        return StringUtils.equals(getIntent().getStringExtra("customerId"),
                ((ZhiyueApplication) getApplication()).getModel().getUserId());
    }
}
