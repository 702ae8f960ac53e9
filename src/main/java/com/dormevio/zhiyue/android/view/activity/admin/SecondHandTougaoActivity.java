/*
 * Hosts the two-tab second-hand posting screen: a ViewPager with a sale fragment at index 0 and a
 * want fragment at index 1, tab labels that switch pages, and an underline that slides under the
 * chosen tab. currentTab is updated on each page selection. It decides which fragment gets
 * activity results and which way the underline animates. On first creation the intent's draft is
 * parsed only to choose the opening tab. A bar asking the user to enable notifications is shown on
 * resume whenever they are disabled for the app.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

@NBSInstrumented
public class SecondHandTougaoActivity extends FrameActivity {

    // Components
    private View notificationBar;
    ViewPager viewPager;
    TextView saleTab;
    TextView wantTab;

    /**
     * Pixel offsets from the underline's starting margin, used as the from and to values of the
     * slide animation.
     */
    private int saleTabOffset;
    private int wantTabOffset;

    /**
     * List order sets the page indices: 0 is the sale form and 1 is the want form.
     */
    ArrayList<BaseTougaoFragment> fragments;
    private BaseTougaoFragment saleFragment;
    private BaseTougaoFragment wantFragment;

    // 当前tab：0-出售，1-求购
    private int currentTab = 0;

    View tabBottomLine;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_second_hand_tougao);
        setSwipeBackEnabled(false);
        notificationBar = findViewById(R.id.ll_asht_open_notification);
        findViewById(R.id.btn_ashc_open_notification).setOnClickListener(new NotificationOpenListener(this));
        TextView headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setText(getString(R.string.second_hand_tougao_title));

        // Runs before initViewPager so the offsets exist before any page-selected callback
        // animates the line.
        initTabLine();
        initViewPager();

        boolean openWantTab = false;

        // 如果是第一次进入，根据进入的草稿打开相应tab
        if (savedInstanceState == null) {
            SecondHandTougaoDraft draft = null;
            String currentDraft = PublishLauncher.getJson(getActivity().getIntent());
            if (currentDraft != null) {
                try {
                    DraftApi draftApi = new DraftApi(new JsonParser());
                    draft = draftApi.parseSecondHandDraft(currentDraft);
                } catch (ApiException e) {
                }
            }

            // A missing draft, a parse failure or any trade type other than 1 leaves the sale tab
            // open.
            if (draft != null && draft.getTradeType() == 1)
                openWantTab = true;
        }

        if (openWantTab) {
            // Switching from page 0 fires the page-change listener, which updates currentTab,
            // recolors the tabs and slides the line.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void btnActionHeaderLeft(View v) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back on key-down finishes at once and consumes the event, so the superclass never
        // handles it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Re-checked on every resume, so the bar hides once notifications are enabled in settings
        // and the user returns.
        notificationBar.setVisibility(NotificationManagerCompat.from(this).areNotificationsEnabled()?View.GONE:View.VISIBLE);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void back() {
        finish();
    }

    private void initTabLine() {
        tabBottomLine = findViewById(R.id.iv_asht_tab_bottom_line);
        int lineWidth = tabBottomLine.getLayoutParams().width;
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        int screenW = dpMetrics.widthPixels;

        // The underline is centred under each half of the screen. With screenW 1080 and lineWidth
        // 60, sparePadding is 270 - 30 = 240 and wantTabOffset is (810 - 30) - 240 = 540.
        int sparePadding = (int) (screenW / 4.0 - lineWidth / 2.0);
        saleTabOffset = 0;
        wantTabOffset = (int) (screenW / 4.0 * 3 - lineWidth / 2.0) - sparePadding;

        // Set initial position
        LinearLayout.LayoutParams prevParams = new LinearLayout.LayoutParams(tabBottomLine.getLayoutParams());
        prevParams.setMargins(sparePadding, 0, 0, 0);
        tabBottomLine.setLayoutParams(prevParams);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_asht_fragment);
        fragments = new ArrayList<>();
        saleFragment = SecondHandSaleTougaoFragment.newInstance();
        wantFragment = SecondHandWantTougaoFragment.newInstance();
        fragments.add(saleFragment);
        fragments.add(wantFragment);

        saleTab = (TextView) findViewById(R.id.tv_asht_tab_sale);
        wantTab = (TextView) findViewById(R.id.tv_asht_tab_want);

        // The indices match page positions in fragments.
        saleTab.setOnClickListener(new TabClickListener(0));
        wantTab.setOnClickListener(new TabClickListener(1));

        viewPager.setAdapter(new TougaoPagerAdapter(getSupportFragmentManager()));
        // Set before the listener is attached, so no selection callback fires for the first page.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new TabPageChangeListener());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go only to the fragment of the tab currently selected.
        switch (currentTab) {
            case 0:
                saleFragment.onActivityResult(requestCode, resultCode, data);
                break;

            case 1:
                wantFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public void initImmersionBar() {
        // Does nothing on devices without dark status-bar font support, so the default bar stays.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) return;
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .keyboardMode(0)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
    // OnClickListener for tabs
    @NBSInstrumented
    class TabClickListener implements View.OnClickListener {

        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(final View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            viewPager.setCurrentItem(index);
            NBSActionInstrumentation.onClickEventExit();
        }

    }

    @NBSInstrumented
    class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Recolors and animates only on a real tab change: iOS7_d marks the selected tab and
            // iOS7_b the other. The line slides between the two offsets in 200ms, and fill-after
            // keeps it at the end position.
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            Animation animation = null;
            switch (position) {

                case 0:
                    if (currentTab == 1) {
                        animation = new TranslateAnimation(wantTabOffset, saleTabOffset, 0, 0);
                        saleTab.setTextColor(getResources().getColor(ThemeUtils.resolveColor(getActivity(), R.color.iOS7_d)));
                        wantTab.setTextColor(getResources().getColor(ThemeUtils.resolveColor(getActivity(), R.color.iOS7_b)));
                    }
                    break;
                case 1:
                    if (currentTab == 0) {
                        animation = new TranslateAnimation(saleTabOffset, wantTabOffset, 0, 0);
                        saleTab.setTextColor(getResources().getColor(ThemeUtils.resolveColor(getActivity(), R.color.iOS7_b)));
                        wantTab.setTextColor(getResources().getColor(ThemeUtils.resolveColor(getActivity(), R.color.iOS7_d)));
                    }
                    break;
            }
            // Updated after the comparisons above, which need the previous tab.
            currentTab = position;
            animation.setFillAfter(true);
            animation.setDuration(200);
            tabBottomLine.startAnimation(animation);
            NBSActionInstrumentation.onPageSelectedExit();
        }

    }

    /**
     * Serves pages from the fragments list, so the page count and order follow that list.
     */
    class TougaoPagerAdapter extends FragmentPagerAdapter {

        public TougaoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentAt(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public BaseTougaoFragment getFragmentAt(int position) {
            return fragments.get(position);
        }

    }
}
