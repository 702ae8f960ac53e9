/*
 * Lists the red packets the user has released: onCreate sets the header and a back listener,
 * attaches a ReleaseUrlSection to the list, and asks the application model for the user's packets
 * with a ReleaseListCallback. Each row shows the first key of its map as a title and binds a
 * ReleaseUrlClickListener to that title and map.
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
 * The red packets the user released from the promotion balance; each entry is a map of title to
 * page address, and a row opens its page.
 */
public class BalanceOfPromotionRelaseActivity extends FrameActivity {

    List mList;
    /**
     * Kept as a field so the loaded packets can be passed to setData when the request returns.
     */
    ReleaseUrlSection releaseAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceOfPromotionRelaseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_of_promotion_release);
        ((TextView) findViewById(R.id.header_title)).setText("我发布的");
        // The header's left button gets its own close listener.
        findViewById(R.id.btn_header_left).setOnClickListener(new CloseReleaseClickListener(this));
        releaseAdapter = new ReleaseUrlSection(this);
        ((ListView) findViewById(R.id.lv_abopr_list)).setAdapter(releaseAdapter);
        // Asynchronous: the list stays empty until the callback fills the adapter.
        ZhiyueApplication.getInstance().getModel().toCheckRedPacketMine(this, new ReleaseListCallback(this));
    }

    static class ReleaseUrlSection extends BaseAdapter {
        final BalanceOfPromotionRelaseActivity activity;
        final List<Map> items = new ArrayList<Map>();

        ReleaseUrlSection(BalanceOfPromotionRelaseActivity activity) {
            this.activity = activity;
        }

        /**
         * Replaces every row; null leaves the list empty rather than failing.
         */
        void setData(List data) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
            // Tells the list to redraw once the rows have changed.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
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
            Map map = items.get(position);
            // Only the first key the map iterates is shown; an empty map gives a blank title.
            String key = map.isEmpty() ? "" : String.valueOf(map.keySet().iterator().next());
            ((TextView) convertView.findViewById(R.id.tv_ibu_title)).setText(key);
            // A fresh listener for each bind keeps a recycled row tied to the entry it now shows.
            convertView.setOnClickListener(new ReleaseUrlClickListener(this, key, map));
            return convertView;
        }
    }
}
