/*
 * Handles the reply to publishing a carpool entry, and every path ends by finishing the publishing
 * activity. A successful reply has a zero result and at least one recommended article; it opens
 * CarpoolRecommendActivity, passing the whole reply and the submitted carpool info as JSON
 * strings. Every other outcome shows the same success message before finishing: a failed request,
 * an unexpected body type, a non-zero result or a JSON serialization error.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedListBvo;
import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

import java.io.IOException;

class CarpoolPublishCallback extends com.okhttplib.a.CallbackOk {
    final CarpoolHelperActivity activity;
    final PcInfoBean carpoolInfo;

    CarpoolPublishCallback(CarpoolHelperActivity activity, PcInfoBean carpoolInfo) {
        this.activity = activity;
        this.carpoolInfo = carpoolInfo;
    }

    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful() && response.getData() != null && (response.getData() instanceof MixFeedListBvo)) {
            MixFeedListBvo mixFeedListBvo = (MixFeedListBvo) response.getData();
            if (mixFeedListBvo.getResult() == 0) {
                MixFeedBvo mixFeedBvo = mixFeedListBvo.getData();
                // With no articles to recommend there is nothing to list, so the screen shows the
                // message and closes without opening the recommendation page.
                if (mixFeedBvo == null || mixFeedBvo.getArticles() == null || mixFeedBvo.getArticles().size() == 0) {
                    this.activity.showMessage("发布成功，正在为你匹配推送");
                    this.activity.finish();
                    return;
                }
                try {
                    String pressData = JsonSerializer.toJson(mixFeedListBvo);
                    String pressInfo = JsonSerializer.toJson(this.carpoolInfo);
                    CarpoolRecommendActivity.start(this.activity, pressData, pressInfo);
                    this.activity.finish();
                    return;
                } catch (ApiException2 e) {
                    // A serialization failure is only printed, and control falls through to the
                    // default message and finish below.
                    e.printStackTrace();
                }
            }
        }
        this.activity.showMessage("发布成功，正在为你匹配推送");
        this.activity.finish();
    }

    public Class parserResultBean() {
        return MixFeedListBvo.class;
    }
}
