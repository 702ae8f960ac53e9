/*
 * Builds two tabs in code and a two-page ViewPager: page 0 shows the collected service points and
 * page 1 the collected shops. Swiping checks the matching tab. Checking a tab goes to
 * CollectionTabCheckListener, which holds the pager. The first tab is checked only after that
 * listener is set, so the initial check also reaches it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The user's collections, one page a kind behind the tab buttons: the service points, then the
 * shops. Swiping the pages checks their tab.
 */
public class MyCollectionActivity extends FrameActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCollectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        showBackButton(true);

        final RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_collection);
        // One tab a kind collected, under the ids the tab listener maps to pages.
        tabs.setOrientation(RadioGroup.HORIZONTAL);
        addTab(tabs, R.id.rb1, "周边");
        addTab(tabs, R.id.rb2, "店铺");
        ViewPager pager = (ViewPager) findViewById(R.id.vp_collection);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each call makes a new fragment. FragmentPagerAdapter calls getItem only when the
                // fragment manager has no fragment for that position yet.
                return position == 0 ? new MyCollectedSpFragment() : new MyCollectedShopFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 maps to the second tab, which matches a count of 2.
                tabs.check(position == 0 ? R.id.rb1 : R.id.rb2);
            }
        });
        tabs.setOnCheckedChangeListener(new CollectionTabCheckListener(this, pager));
        tabs.check(R.id.rb1);
    }

    private void addTab(RadioGroup tabs, int id, String title) {
        RadioButton tab = new RadioButton(this);
        tab.setId(id);
        tab.setText(title);
        // A width of 0 with a weight of 1 gives each tab an equal share of the group's width.
        tabs.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
