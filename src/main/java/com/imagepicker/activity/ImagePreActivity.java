/*
 * Shows the image list held by ImageRepository one item per page and lets the user add or remove
 * the current item in the shared SelectionManager selection. initData loads the list and the
 * starting index, then the listeners attached in initListener keep the title counter, play icon,
 * check icon and complete button in step with the current page. Because the selection lives in the
 * SelectionManager singleton, changes made here are visible to any other screen that reads it.
 * Confirm closes with RESULT_OK, and back simply finishes.
 */
package com.imagepicker.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.imagepicker.model.ImageItem;
import com.imagepicker.adapter.ImagePreViewAdapter;
import com.imagepicker.manager.SelectionManager;
import com.imagepicker.util.ImageRepository;
import com.imagepicker.view.HackyViewPager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class ImagePreActivity extends BaseActivity {

    /**
     * Index of the first page to show, taken from the "imagePosition" extra and falling back to 0
     * when it is absent.
     */
    private int position = 0;

    private RelativeLayout actionBar;
    private TextView backText;
    private ImageView backIcon;
    /**
     * Package-private so that PreviewPageChangeListener and SelectImageClickListener can read the
     * title, the pager and the list directly.
     */
    TextView titleText;
    private ImageView titleArrow;
    private TextView completeText;
    private LinearLayout selectLayout;
    private ImageView checkIcon;
    HackyViewPager viewPager;
    List<ImageItem> images;
    private ImagePreViewAdapter adapter;
    private ImageView playIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.imagepicker_tool_bar_color_black);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initView() {
        actionBar = findViewById(R.id.layout_actionBar);
        // The action bar is black with white title and complete text to suit the dark preview.
        actionBar.setBackgroundColor(Color.parseColor("#000000"));
        titleText = findViewById(R.id.tv_actionBar_title);
        titleText.setTextColor(Color.parseColor("#ffffff"));
        completeText = findViewById(R.id.tv_actionBar_complete);
        completeText.setTextColor(Color.parseColor("#ffffff"));
        playIcon = findViewById(R.id.iv_main_play);
        viewPager = findViewById(R.id.vp_main_preImage);
        selectLayout = findViewById(R.id.ll_pre_select);
        checkIcon = findViewById(R.id.iv_item_check);
        titleArrow = findViewById(R.id.iv_actionBar_title_arrow);
        backText = findViewById(R.id.tv_actionBar_back);
        backIcon = findViewById(R.id.iv_actionBar_back);
        // Only the back icon is shown in the bar. The complete button starts hidden, but
        // updateCompleteButton still sets whether it is enabled.
        backIcon.setVisibility(View.VISIBLE);
        backText.setVisibility(View.GONE);
        titleArrow.setVisibility(View.GONE);
        completeText.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        backIcon.setOnClickListener(new BackClickListener(this));
        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        selectLayout.setOnClickListener(new SelectImageClickListener(this));
        completeText.setOnClickListener(new ConfirmClickListener(this));
        playIcon.setOnClickListener(new PlayClickListener(this));
    }

    @Override
    protected void initData() {
        // Any exception during loading is logged, and the screen is left as far as it got.
        try {
            images = ImageRepository.getInstance().getImages();
            position = getIntent().getIntExtra("imagePosition", 0);
            // The counter is one-based, so start position 0 in a list of 12 items reads "1/12".
            titleText.setText(String.format("%d/%d", position + 1, images.size()));
            adapter = new ImagePreViewAdapter(this, images);
            viewPager.setAdapter(adapter);
            // This runs after setAdapter so the pager already has pages to jump to.
            viewPager.setCurrentItem(position);
            // If the start index is past the end of the list, the icons and the complete button
            // keep their layout defaults.
            if (images != null && images.size() > position) {
                updatePlayIcon(images.get(position));
                updateCheckIcon(images.get(position).getPath());
                updateCompleteButton();
            }
        } catch (Exception e) {
            Logger.e("ImagePreActivity", "getData error ", e);
        }
    }

    /**
     * The button is enabled when the selection holds from 1 to maxCount paths. With maxCount 9, a
     * count of 0 disables it and a count of 4 or 9 enables it. A count above 9 matches no branch
     * and leaves the state unchanged.
     */
    final void updateCompleteButton() {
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
     * Uses the checked drawable when the path is in the shared selection, and the unchecked one
     * otherwise.
     */
    final void updateCheckIcon(String path) {
        if (SelectionManager.getInstance().isSelected(path)) {
            checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.imagepicker_icon_image_checked));
        } else {
            checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.imagepicker_icon_image_check));
        }
    }

    /**
     * Only items with a positive duration show the play overlay. A duration of zero or less hides
     * it with GONE.
     */
    final void updatePlayIcon(ImageItem item) {
        if (item.getDuration() > 0) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.imagepicker_activity_pre_image;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle and key override reports to the instrumentation hooks around the call to
        // super and changes no picker state.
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
