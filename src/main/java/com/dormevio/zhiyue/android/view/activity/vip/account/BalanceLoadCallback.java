/*
 * Shows the balance response on BalanceOfPromotionActivity. The base callback parses the body into
 * BanlanceMeta through parserResultBean. onResponse then writes the coin count, followed by the
 * gold-coin label, into the activity's coin text, and hands any URL list to its URL adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.BanlanceMeta;

import java.io.IOException;

/*
* 余额加载回调
*
*/
class BalanceLoadCallback extends com.okhttplib.a.CallbackOk {
    final BalanceOfPromotionActivity activity;

    BalanceLoadCallback(BalanceOfPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        // A failed response, or data of another type, changes nothing on screen. The instanceof
        // test already rejects null.
        if (response.isSuccessful()) {
            Object object = response.getData();
            if (object != null && object instanceof BanlanceMeta) {
                BanlanceMeta banlanceMeta = (BanlanceMeta) object;
                activity.coinText.setText(banlanceMeta.getCoin() + activity.getString(R.string.gold_coin));
                // A null or empty URL list leaves the adapter's earlier URLs in place instead of
                // clearing them.
                if (banlanceMeta.getUrls() != null && banlanceMeta.getUrls().size() > 0) {
                    activity.urlAdapter.setUrls(banlanceMeta.getUrls());
                    activity.urlAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public Class<BanlanceMeta> parserResultBean() {
        return BanlanceMeta.class;
    }
}
