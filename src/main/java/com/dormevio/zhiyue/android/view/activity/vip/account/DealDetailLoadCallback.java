/*
 * Handles trade-detail responses for DealDetailActivity, for both first and later pages. The
 * activity's next field decides which kind a response is. When next is "0", the response is a
 * first load: it replaces the adapter rows, sets the income and expense totals and rebuilds the
 * trade-type filter data. Any other value appends rows. ShowFilterClickListener and
 * TradeTypeClickListener read mMap and tradeTypeItems, and a type change resets next to "0" before
 * reloading.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.KeyValuesMeta;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
* 交易细节加载回调
*
*/
class DealDetailLoadCallback extends com.okhttplib.a.CallbackOk<DealDetailMeta> {
    final DealDetailActivity activity;

    DealDetailLoadCallback(DealDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        // The refresh is stopped before the success check, so the indicator also ends when the
        // request fails.
        activity.refreshLayout.stopRefreshing();
        if (response.isSuccessful()) {
            DealDetailMeta data = (DealDetailMeta) response.getData();
            if (data != null) {

                List<DealDetailItemMeta> tradeDetail = data.getTradeDetail();
                // next is read here, before it is overwritten below. TradeTypeClickListener sets
                // next to "0", so a filter change always takes this replace path.
                if (TextUtils.equals("0", activity.next)) {
                    // A first page with no rows hides the list and the totals and shows the empty
                    // text. The filter map is still rebuilt below.
                    if (tradeDetail == null || tradeDetail.isEmpty()) {
                        activity.findViewById(R.id.tv_add_empty).setVisibility(View.VISIBLE);
                        activity.refreshLayout.setVisibility(View.GONE);
                        activity.totalText.setVisibility(View.GONE);
                    } else {
                        // These are the trade types from this response, taken before mMap is
                        // replaced further down.
                        if (data.getTradeType() != null) {
                            activity.tradeDetailAdapter.setTradeTypes(data.getTradeType());
                        }
                        activity.tradeDetailAdapter.setData(tradeDetail);
                        // Income and pay arrive as strings. They are parsed to double and passed
                        // through formatMoney before the summary label is built.
                        String income = StringUtils.formatMoney(Double.parseDouble(data.getIncome()));
                        String pay = StringUtils.formatMoney(Double.parseDouble(data.getPay()));
                        activity.totalText.setText("收入：" + income + "元，支出：" + pay + "元");
                        activity.totalText.setVisibility(View.VISIBLE);
                        activity.refreshLayout.setVisibility(View.VISIBLE);
                        activity.totalText.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.tv_add_empty).setVisibility(View.GONE);
                    }
                    //筛选的map
                    activity.mMap = data.getTradeType();
                    if (activity.mMap != null && !activity.mMap.isEmpty()) {
                        Set<Map.Entry<String, String>> entries = activity.mMap.entrySet();
                        // Positions are numbered from 0 in the map's iteration order and stored as
                        // string keys. For example, entries a→A and b→B become "0"→(a,A) and
                        // "1"→(b,B), which TradeTypeClickListener looks up by the clicked cell's
                        // tag.
                        int i = 0;
                        // The map is created once and after that cleared and refilled, so any
                        // holder of the same instance sees the new entries.
                        if (activity.tradeTypeItems == null) {
                            activity.tradeTypeItems = new HashMap<>(entries.size());
                        } else {
                            activity.tradeTypeItems.clear();
                        }
                        for (Map.Entry<String, String> entry : entries) {
                            activity.tradeTypeItems.put(String.valueOf(i++), new KeyValuesMeta(entry.getKey(), entry.getValue()));
                        }
                    } else {
                        // A missing or empty type map clears the old items, so no positions from
                        // an earlier response remain.
                        if (activity.tradeTypeItems != null) {
                            activity.tradeTypeItems.clear();
                        }

                    }
                    // next is updated only after the filter data is rebuilt, and the return skips
                    // the append step below.
                    activity.next = data.getNext();
                    return;
                }
                activity.next = data.getNext();
                // Later pages only append rows. The totals and filter data stay as the first page
                // set them.
                activity.tradeDetailAdapter.addData(tradeDetail);
            }
        }
    }

    @Override
    public Class<DealDetailMeta> parserResultBean() {
        return DealDetailMeta.class;
    }
}
