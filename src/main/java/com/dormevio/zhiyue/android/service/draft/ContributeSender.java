/*
 * Sends a contribution through the model, updating an existing one when an id is given and posting
 * a new one otherwise. HTTP and data exceptions become failure ActionMessages, so the caller gets
 * a message back instead of those exceptions.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.DataException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringHelper;

import org.apache.http.HttpException;

public class ContributeSender {

    final ZhiyueModel zhiyueModel;

    public ContributeSender(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    // ///////////////////// post or update contribute
    protected ActionMessage postOrUpdateContribute(String contributeId, String title, String post, String imgUrl) {
        try {
            // A non-blank contributeId selects update. Both model calls take post before title,
            // which is the reverse of this method's parameter order.
            if (StringHelper.isNotBlank(contributeId)) {
                return zhiyueModel.updateContribute(contributeId, post, title, imgUrl);
            } else {
                return zhiyueModel.postContribute(post, title, imgUrl);
            }
        } catch (HttpException e) {
            e.printStackTrace();
            // Distinct negative codes let a caller tell a network failure (-1) from a data failure
            // (-2). Both are non-zero.
            return new ActionMessage(-1, "网络错误");
        } catch (DataException e) {
            e.printStackTrace();
            return new ActionMessage(-2, "数据错误");
        }
    }

}
