/*
 * Builds the promotion balance screen: onCreate sets the layout and title, attaches a
 * BalanceUrlSection to the url list and click listeners to the daily and release rows, then asks
 * the application model for the balance with a BalanceLoadCallback. The adapter keeps its own list
 * of url maps, and each row binds a ShowUrlClickListener to the map it shows and to that map's
 * title.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The promotion balance (gold coins) with its pages: each url entry is a map of title to address;
 * the daily report and the released red packets open from here.
 */
public class BalanceOfPromotionActivity extends FrameActivity {

    /**
     * Label for the coin balance, kept so it can be filled once the balance has loaded.
     */
    TextView coinText;
    /**
     * Kept as a field so the loaded url entries can be handed to it after the request returns.
     */
    BalanceUrlSection urlAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceOfPromotionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_of_promotion);
        ((TextView) findViewById(R.id.header_title)).setText("推广余额");
        coinText = (TextView) findViewById(R.id.tv_abop_coin);
        urlAdapter = new BalanceUrlSection(this);
        ((ListView) findViewById(R.id.lv_abop_urls)).setAdapter(urlAdapter);
        findViewById(R.id.ll_abop_daily).setOnClickListener(new OpenDailyListClickListener(this));
        findViewById(R.id.ll_abop_release).setOnClickListener(new PromotionReleaseClickListener(this));
        // The request runs asynchronously, so the screen first appears without the balance and its
        // urls.
        ZhiyueApplication.getInstance().getModel().promotionBalance(this, new BalanceLoadCallback(this));
    }

    /**
     * The balance's url entries; a row shows each title of its map and opens its address.
     */
    static class BalanceUrlSection extends BaseAdapter {
        final BalanceOfPromotionActivity activity;
        /**
         * Raw maps: each entry is read only through its keys and handed on whole to the click
         * listener.
         */
        final List<Map> urls = new ArrayList<Map>();

        BalanceUrlSection(BalanceOfPromotionActivity activity) {
            this.activity = activity;
        }

        /**
         * The adapter's own list is replaced by a copy of the given elements, so later changes to
         * the caller's list do not reach the rows.
         */
        void setUrls(List urls) {
            this.urls.clear();
            this.urls.addAll(urls);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_balance_url, null);
            }
            Map map = urls.get(position);
            // Only the first key the map iterates becomes the title, and an empty map gives a
            // blank title instead of failing.
            String key = map.isEmpty() ? "" : String.valueOf(map.keySet().iterator().next());
            ((TextView) convertView.findViewById(R.id.tv_ibu_title)).setText(key);
            // A new listener is set on every bind because a recycled row must open the entry it
            // now shows, not the one it showed before.
            convertView.setOnClickListener(new ShowUrlClickListener(this, map, key));
            return convertView;
        }
    }
}
