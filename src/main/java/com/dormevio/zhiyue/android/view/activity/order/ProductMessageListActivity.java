/*
 * Lists the messages left on one product and provides a footer input for posting a new one.
 * onCreate builds a CommentInputController over the footer, restoring unsent text saved by
 * onSaveInstanceState, and a ProductMessagePresenter that drives the LoadMoreListView and the
 * header title. Emoticon picker events are forwarded to the input controller. Returning from
 * request code 1 sets the input's login-pending flag and refreshes the list through the presenter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

@NBSInstrumented
public class ProductMessageListActivity extends FrameActivity implements EmoticonGridFragment.OnEmoticonSelectedListener, EmotionInputFragment.OnEmotionInputListener {
    String productId;
    LoadMoreListView messageList;
    ImageLoader imageLoader;
    CommentInputController commentView;
    /**
     * Taken from the IsEdit extra; when true, the text field is given focus as the screen opens.
     */
    boolean editMode;
    /**
     * Owns loading of the message list; onActivityResult calls refresh on it.
     */
    ProductMessagePresenter controller;

    /**
     * Launches without expecting a result. isEdit travels as the IsEdit extra that onCreate reads
     * into editMode.
     */
    public static void start(Activity activity, String productId, boolean isEdit) {
        Intent intent = new Intent(activity, ProductMessageListActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("IsEdit", isEdit);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_message_list);
        initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        this.imageLoader = ((ZhiyueApplication) getApplication()).getImageCache();
        ((TextView)findViewById(R.id.header_title)).setText(getString(R.string.product_message_list_title));
        this.productId = getIntent().getStringExtra("productId");
        // Restores draft text from the bundle_comment_state key that onSaveInstanceState writes,
        // or uses the empty string on a fresh start. The product id goes into the ReplyMeta as the
        // reply target; the other arguments are passed as given.
        this.commentView = new CommentInputController(new CommentInputView(findViewById(R.id.footer), savedInstanceState != null ? savedInstanceState.getString("bundle_comment_state") : "", null, null, null, null), 1, false, new CommentInputController.ReplyMeta("", this.productId, null, ""), "3");
        this.commentView.setVisible(true);
        // Input is capped at 150 as counted by the controller.
        this.commentView.setInputLimit(150);
        this.messageList = (LoadMoreListView) findViewById(R.id.product_message_list);
        this.messageList.setOnTouchEventListener(new MessageListTouchListener(this));
        // The presenter gets the header title view as well as the list, so it can update the
        // title. Its two callbacks are built around this activity.
        this.controller = new ProductMessagePresenter(getActivity(), getLayoutInflater(), (TextView) findViewById(R.id.header_title), this.messageList, this.productId, new ProductMessageCallbackA(this), new ProductMessageCallbackB(this));
        this.commentView.setReadyListener(new CommentInputCallback(this));
        this.editMode = getIntent().getBooleanExtra("IsEdit", false);
        // Focus is forced only in edit mode; otherwise the text field keeps its default focus
        // behaviour.
        if (this.editMode) {
            findViewById(R.id.text).setFocusable(true);
            findViewById(R.id.text).setFocusableInTouchMode(true);
            findViewById(R.id.text).requestFocus();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onEmoticonClicked(EmoticonItem spanableExpression) {
        this.commentView.insertEmoticon(spanableExpression);
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        this.commentView.onEmoticonBackspaceClicked(v);
    }

    @Override
    protected void onDestroy() {
        // Bitmaps in the message list are recycled before super.onDestroy runs.
        BitmapRecycler.recycle(this.messageList);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Resume and pause both clear the scroll-pause flag, so image loading is not left paused
        // across either transition.
        this.imageLoader.setScrollPaused(false);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.imageLoader.setScrollPaused(false);
        // Flushes the image cache each time the screen leaves the foreground.
        this.imageLoader.flushCache();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; any other result is passed to the superclass alone.
        if (requestCode == 1) {
            this.commentView.setLoginPending(true);
            this.controller.refresh();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current draft text under the key onCreate reads back, so typed text survives
        // recreation. The view behind R.id.text must be an EmoticonTextEdit for the cast to hold.
        outState.putString("bundle_comment_state", ((EmoticonTextEdit) findViewById(R.id.text)).getText().toString());
    }

    /**
     * This and the following lifecycle overrides only add performance-instrumentation hooks around
     * the superclass calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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
}
