/*
 * The services home screen. onCreate sets the header title and wires three entries, each opening
 * another screen: nearby services with an empty category list and an empty string, the service
 * search, and the order list with an empty argument. start stores the tab number in the intent
 * under EXTRA_TAB.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;

/**
 * The services home: nearby services, search, and the user's service orders. tab is the entry the
 * caller came for (0: nearby services).
 */
public class ServiceProviderActivity extends FrameActivity {
    /**
     * Key under which start stores tab; ServiceSplashActivity extends this screen.
     */
    static final String EXTRA_TAB = "tab";

    public static void start(Activity activity, int tab) {
        Intent intent = new Intent(activity, ServiceProviderActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider);
        ((TextView) findViewById(R.id.header_title)).setText("服务");
        findViewById(R.id.tv_sp_nearby).setOnClickListener(new NearbyClick());
        findViewById(R.id.tv_sp_search).setOnClickListener(new SearchClick());
        findViewById(R.id.tv_sp_orders).setOnClickListener(new OrdersClick());
    }

    class NearbyClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Starts with an empty category list, whereas ServiceSelectCategoryActivity passes the
            // one category the user picked.
            ServiceAroundActivity.start(getActivity(), new ArrayList<String>(), "");
        }
    }

    class SearchClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ServiceSearchActivity.start(getActivity());
        }
    }

    class OrdersClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ServiceOrderListActivity.start(getActivity(), "");
        }
    }
}
