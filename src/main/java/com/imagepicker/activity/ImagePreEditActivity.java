/*
 * Shows the paths currently in SelectionManager twice: as pages in a pager and as a strip of
 * thumbnails, each with a remove button. onCreate builds the strip after super.onCreate, and
 * initData fills the pager from the same selected-path list. The strip thumbnails, the pager, the
 * back icon and the complete button each get their own listener holding this activity, so they act
 * on the fields left package-private here. Unlike the plain preview screen, the complete button is
 * visible here.
 */
package com.imagepicker.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.imagepicker.adapter.ImagePreEditViewAdapter;
import com.imagepicker.manager.PickerSettings;
import com.imagepicker.manager.SelectionManager;
import com.imagepicker.view.HackyViewPager;
import com.imagepicker.view.SquareImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

@NBSInstrumented
public class ImagePreEditActivity extends BaseActivity {

    private int position = 0;

    private RelativeLayout actionBar;
    private TextView backText;
    private ImageView backIcon;
    private LinearLayout titleLayout;
    private TextView completeText;
    HackyViewPager viewPager;
    private ImageView playIcon;
    /**
     * Package-private so that the edit listeners can reach the adapter and the thumbnail strip.
     */
    ImagePreEditViewAdapter editAdapter;
    LinearLayout scrollLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.imagepicker_tool_bar_color_black);
        // This runs after super.onCreate returns. scrollLayout is assigned only in initView, and
        // any failure inside initScrollImages is caught.
        initScrollImages();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initView() {
        actionBar = findViewById(R.id.layout_actionBar);
        actionBar.setBackgroundColor(Color.parseColor("#000000"));
        titleLayout = findViewById(R.id.ll_actionBar_title);
        completeText = findViewById(R.id.tv_actionBar_complete);
        completeText.setTextColor(Color.parseColor("#ffffff"));
        playIcon = findViewById(R.id.iv_main_play);
        viewPager = findViewById(R.id.vp_main_preImage);
        backText = findViewById(R.id.tv_actionBar_back);
        backIcon = findViewById(R.id.iv_actionBar_back);
        scrollLayout = findViewById(R.id.ll_scroll_images);

        // Hides the title block and shows the back icon and the complete button in its place.
        titleLayout.setVisibility(View.GONE);
        backIcon.setVisibility(View.VISIBLE);
        backText.setVisibility(View.GONE);
        completeText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        backIcon.setOnClickListener(new EditBackClickListener(this));
        viewPager.addOnPageChangeListener(new EditPageChangeListener(this));
        completeText.setOnClickListener(new EditConfirmClickListener(this));
    }

    @Override
    protected void initData() {
        // Both the pager and the strip are built from getSelectedPaths, so the pages and the
        // thumbnails follow the selection order.
        ArrayList<String> images = SelectionManager.getInstance().getSelectedPaths();
        editAdapter = new ImagePreEditViewAdapter(this, images);
        viewPager.setAdapter(editAdapter);
        updateCompleteButton();
    }

    /**
     * Uses the same rule as the preview screen: enabled for 1 to maxCount selected paths and
     * disabled for 0. With maxCount 9, a count of 3 enables it. A count above maxCount leaves it
     * unchanged.
     */
    private void updateCompleteButton() {
        int maxCount = SelectionManager.getInstance().getMaxCount();
        int size = SelectionManager.getInstance().getSelectedPaths().size();
        if (size == 0) {
            completeText.setEnabled(false);
        } else if (size < maxCount) {
            completeText.setEnabled(true);
        } else if (size == maxCount) {
            completeText.setEnabled(true);
        }
    }

    /**
     * Rebuilds the thumbnail strip with one inflated row per selected path.
     */
    private void initScrollImages() {
        try {
            // Clearing the strip first means a rebuild does not stack duplicate thumbnails.
            scrollLayout.removeAllViews();
            ArrayList<String> images = SelectionManager.getInstance().getSelectedPaths();
            for (String image : images) {
                View itemView = View.inflate(getActivity(), R.layout.imagepicker_item_pre_edit_scroll_image, null);
                SquareImageView imageView = itemView.findViewById(R.id.siv_item_image);
                ImageView removeView = itemView.findViewById(R.id.iv_item_remove);
                PickerSettings.getInstance().getImageLoader().loadImage(imageView, image);
                // The remove listener receives the path together with its button and the whole row
                // view. Tapping the thumbnail itself goes to ScrollImageClickListener with the
                // same path.
                removeView.setOnClickListener(new RemoveImageClickListener(this, removeView, image, itemView));
                imageView.setOnClickListener(new ScrollImageClickListener(this, image));
                scrollLayout.addView(itemView);
            }
        } catch (Exception e) {
            Log.e("ImagePreEditActivity", "initScrollImages error ", e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.imagepicker_activity_pre_edit_image;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
}
