/*
 * Receives the parsed result of a job action request through the HTTP callback base class and
 * reacts to it. A code of 0 starts a call through CallHelper, using the item, clip, contact and
 * user ids captured at construction. Any other code prefers a server-supplied jsapi link and
 * otherwise falls back to a toast of the server message.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobActionResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

class JobActionCallback extends CallbackOk<JobActionResult> {
    final ArticleForumActivity activity;
    private final String itemId;
    private final String clipId;
    private final String contact;
    private final String userId;

    JobActionCallback(final ArticleForumActivity activity,String itemId,String clipId, String contact,String userId){
        super();
        this.activity = activity;
        this.itemId = itemId;
        this.clipId = clipId;
        this.contact = contact;
        this.userId = userId;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        super.onResponse(response);
        // An unsuccessful response is ignored, with nothing shown to the user.
        if (response.isSuccessful()) {
            JobActionResult serverData = (JobActionResult) response.getData();

            if (serverData.getCode() == 0) {
                CallHelper.call(activity.zhiyueModel,
                        activity.getActivity(),
                        itemId,
                        "1",
                        "",
                        "job",
                        "",
                        clipId,
                        contact,userId);

            } else {
                // NOTE: 优先使用jsapi
                if (StringUtils.isNotBlank(serverData.getJsapi())) {
                    Logger.e("ArticleActivityView", "op result jsapi : " + serverData.getJsapi());
                    LinkJumper.jump(activity.getActivity(),
                            new LinkBvo("url", serverData.getJsapi()));
                } else if (StringUtils.isNotBlank(serverData.getMessage())) {
                    // When both jsapi and message are blank, a non-zero code gives no visible
                    // feedback.
                    ToastUtils.show(activity.getActivity(), serverData.getMessage());
                }
            }
        }
    }

    @Override
    public Class<JobActionResult> parserResultBean() {
        // Tells the callback library which class to parse the response body into, so that getData
        // returns a JobActionResult.
        return JobActionResult.class;
    }
}
