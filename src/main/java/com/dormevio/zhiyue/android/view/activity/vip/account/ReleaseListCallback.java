/*
 * Loads the release list for BalanceOfPromotionRelaseActivity. parserResultListOrMap and
 * parserResultBean together tell the base callback to parse a list of maps. On success the list is
 * stored in mList and handed to the release adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/*
* 发放列表回调
*
*/
class ReleaseListCallback extends com.okhttplib.a.CallbackOk<MyRedPacketMeta> {
    final BalanceOfPromotionRelaseActivity activity;

    ReleaseListCallback(BalanceOfPromotionRelaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            // A successful response replaces mList entirely, and the same list is then given to
            // the adapter, so both refer to one list.
            activity.mList = (List) response.getData();
            activity.releaseAdapter.setData(activity.mList);
        }
    }

    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }

    @Override
    public Class parserResultBean() {
        return Map.class;
    }
}
