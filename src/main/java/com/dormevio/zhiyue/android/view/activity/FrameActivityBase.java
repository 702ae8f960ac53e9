package com.dormevio.zhiyue.android.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.slidingmenu.lib.SlidingMenu;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen with the app's frame: a header (back button btn_header_left, title header_title), a
 * swipe-back sliding menu, short messages, and the hint footers that lists show under their items.
 * <p>
 * onCreate hands on to the content hook, which goes by several names in the subclasses
 * (onCreateContent, initActivity, onInitialize, onCreateImpl, setupContent): each one
 * calls the next, so a subclass overrides the one it names and calls super.
 */
public class FrameActivityBase extends ZhiyueActivity {

    protected SlidingMenu slidingMenu;

    public Dialog dialog;

    public Dialog progressDialog;

    /** The footers of the lists on this screen by kind, each made once and then re-labelled. */
    private final Map<String, View> footers = new HashMap<String, View>();

    private boolean slidingMenuAttached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = createSlidingMenu();
        onCreateContent(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first screen of the task has nothing to go back to, so it gets no swipe back.
        if (!isTaskRoot()) {
            attachSlidingMenu();
        }
    }

    protected void onCreateContent(Bundle savedInstanceState) {
        initActivity(savedInstanceState);
    }

    protected void initActivity(Bundle savedInstanceState) {
        onInitialize(savedInstanceState);
    }

    protected void onInitialize(Bundle savedInstanceState) {
        onCreateImpl(savedInstanceState);
    }

    protected void onCreateImpl(Bundle savedInstanceState) {
        setupContent(savedInstanceState);
    }

    /**
     * The last content hook; a screen without content of its own has nothing to load here. (No
     * initData(Bundle) hook here: screens such as PostArticleActivity keep a private one.)
     */
    protected void setupContent(Bundle savedInstanceState) {
    }

    // ---- header ----

    /**
     * Shows or hides the back button and lets it close the screen (btnActionHeaderLeft).
     */
    public void initHeader(boolean showBack) {
        View back = findViewById(R.id.btn_header_left);
        if (back == null) {
            return;
        }
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnActionHeaderLeft(v);
            }
        });
    }

    /**
     * Package-private on purpose: many screens in other packages have a private initHeader() of
     * their own, which a visible base method would clash with. Screens elsewhere use
     * initHeader(boolean) / initHeader(int).
     */
    void initHeader() {
        initHeader(true);
    }

    protected void initHeader(int titleId) {
        initHeader(true);
        setHeaderTitle(titleId);
    }

    protected void initHeader(int titleId, int rightIconId) {
        initHeader(titleId);
        View right = findViewById(R.id.btn_header_right_0);
        if (right != null) {
            right.setVisibility(rightIconId == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void initFrame(boolean showBack) {
        initHeader(showBack);
    }

    public void initFrame() {
        initHeader(true);
    }

    public void setupFrame(boolean showBack) {
        initHeader(showBack);
    }

    public void configureFrame(boolean showBack) {
        initHeader(showBack);
    }

    public void enableFrame(boolean showBack) {
        initHeader(showBack);
    }

    public void setupHeader(boolean showBack) {
        initHeader(showBack);
    }

    public void setupHeader() {
        initHeader(true);
    }

    public void showBackButton(boolean show) {
        initHeader(show);
    }

    public void setBackVisible(boolean visible) {
        initHeader(visible);
    }

    public void setWindowTitle(boolean showBack) {
        initHeader(showBack);
    }

    protected void setHeaderTitle(int titleId) {
        setHeaderTitle(getString(titleId));
    }

    /**
     * The title, with the icons of the left and right header buttons (0 keeps a button as it is).
     */
    protected void setHeaderTitle(int titleId, int leftIconId, int rightIconId) {
        setHeaderTitle(titleId);
        View left = findViewById(R.id.btn_header_left);
        if (left != null && leftIconId != 0) {
            left.setBackgroundResource(leftIconId);
        }
        View right = findViewById(R.id.btn_header_right_0);
        if (right != null && rightIconId != 0) {
            right.setBackgroundResource(rightIconId);
            right.setVisibility(View.VISIBLE);
        }
    }

    /** Package-private for the same reason as initHeader(); setHeaderTitle(int) is visible. */
    void setHeaderTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.header_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The header's back button: closes the screen.
     */
    public void btnActionHeaderLeft(View view) {
        finish();
    }

    // ---- footer ----

    /**
     * The footer's buttons (btn_footer_0 to btn_footer_3) with their icons; a tap on button i calls
     * the screen's btnActionFooter{i}(View), where it has one.
     */
    protected void initFooter(int... icons) {
        int[] ids = {R.id.btn_footer_0, R.id.btn_footer_1, R.id.btn_footer_2, R.id.btn_footer_3};
        for (int i = 0; i < ids.length; i++) {
            View button = findViewById(ids[i]);
            if (button == null) {
                continue;
            }
            if (i < icons.length && button instanceof ImageView) {
                ((ImageView) button).setImageResource(icons[i]);
            }
            final String action = "btnActionFooter" + i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getClass().getMethod(action, View.class).invoke(FrameActivityBase.this, v);
                    } catch (NoSuchMethodException e) {
                        Logger.d("FrameActivityBase", "no " + action);
                    } catch (Exception e) {
                        Logger.e("FrameActivityBase", action, e);
                    }
                }
            });
        }
    }

    // ---- swipe back ----

    /**
     * A menu over an empty, transparent behind view: swiping the content off to the right opens
     * it, and opening it closes the screen.
     */
    private SlidingMenu createSlidingMenu() {
        SlidingMenu menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.shadow_sliding);
        menu.setFadeDegree(0.35f);
        View behind = new View(this);
        behind.setBackgroundColor(Color.TRANSPARENT);
        menu.setMenu(behind);
        menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                finish();
            }
        });
        return menu;
    }

    private void attachSlidingMenu() {
        if (!slidingMenuAttached) {
            slidingMenuAttached = true;
            slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        }
    }

    /**
     * Lets a swipe from the left edge close the screen.
     */
    public void initSlidingMenu() {
        attachSlidingMenu();
    }

    public void initSlide() {
        initSlidingMenu();
    }

    /** The default frame of a screen: a swipe from the left edge closes it. */
    public void initDefaultFrame() {
        initSlidingMenu();
    }

    /** With needsPop a swipe from the left edge closes the screen; without, it does not. */
    public void setNeedsPop(boolean needsPop) {
        if (needsPop) {
            initSlidingMenu();
        }
        setSwipeBackEnabled(needsPop);
    }

    public void setSwipeBackEnabled(boolean enabled) {
        slidingMenu.setSlidingEnabled(enabled);
    }

    public void setSlideBackEnabled(boolean enabled) {
        setSwipeBackEnabled(enabled);
    }

    public void enableSlideBack(boolean enabled) {
        setSwipeBackEnabled(enabled);
    }

    public void setSlideFinishEnabled(boolean enabled) {
        setSwipeBackEnabled(enabled);
    }

    // ---- progress ----

    /**
     * Shows progressDialog with the message textId (made on first use).
     */
    public void showProgressDialog(int textId) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (progressDialog instanceof ProgressDialog) {
            ((ProgressDialog) progressDialog).setMessage(getString(textId));
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void showProgressNotice(int textId) {
        showProgressDialog(textId);
    }

    /** Hides the dialog of showProgressDialog, when shown. */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Logger.e("FrameActivityBase", "dismiss", e);
            }
        }
    }

    // ---- more notes ----

    public void showNoticeById(int textId) {
        notice(getString(textId));
    }

    /** A toast of textId placed with gravity and offsets. */
    public void noticeWithGravity(int textId, int gravity, int xOffset, int yOffset) {
        if (isFinishing()) {
            return;
        }
        android.widget.Toast toast = android.widget.Toast.makeText(this, textId,
                android.widget.Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    // ---- header / status bar / closing ----

    public void initHeaderTitle(int titleId) {
        setHeaderTitle(titleId);
    }

    /**
     * light: light (white) status bar icons over a dark bar; otherwise dark icons, where the system
     * supports them.
     */
    public void setFontLight(boolean light) {
        if (!light && !com.gyf.barlibrary.ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        if (immersionBar == null) {
            immersionBar = com.gyf.barlibrary.ImmersionBar.with(this);
        }
        immersionBar.statusBarDarkFont(!light).init();
    }

    public void close() {
        finish();
    }

    /** Closes the soft keyboard of the screen. */
    public void hideInput() {
        com.dormevio.zhiyue.android.utils.KeyboardUtils2.hideSoftInput(this);
    }

    // ---- location ----

    private LocationTracker locationTracker;

    /** Locates the device (once: only the first fix) and tells callback. */
    public void requestLocation(boolean once, LocationTracker.LocationUpdateCallback callback) {
        if (locationTracker == null) {
            locationTracker = new LocationTracker(this);
        }
        locationTracker.request(once, callback);
    }

    @Override
    protected void onDestroy() {
        if (locationTracker != null) {
            locationTracker.release();
            locationTracker = null;
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    /** The newest fix this screen or the app got; null when none. */
    public com.amap.api.location.AMapLocation getLastLocation() {
        return locationTracker != null ? locationTracker.getLastLocation()
                : com.dormevio.zhiyue.android.ZhiyueApplication.lastLocation;
    }

    // ---- list footers ----

    /**
     * The footer of the given kind, made on first use and labelled with text; a list removes it by
     * asking for the same kind again.
     */
    protected View getFooter(String kind, String text) {
        View footer = footers.get(kind);
        if (footer == null) {
            footer = makeFooter();
            footers.put(kind, footer);
        }
        fillFooter(footer, text, null, null, null);
        return footer;
    }

    /**
     * A footer of the given kind with a title, a hint and an optional action (button text and its
     * click listener).
     */
    protected View getGuideFooter(String kind, String title, String hint, String actionText,
                                  View.OnClickListener action) {
        String key = kind + ":guide";
        View footer = footers.get(key);
        if (footer == null) {
            footer = makeFooter();
            footers.put(key, footer);
        }
        fillFooter(footer, title, hint, actionText, action);
        return footer;
    }

    private View makeFooter() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < 3; i++) {
            TextView line = new TextView(this);
            line.setGravity(Gravity.CENTER);
            layout.addView(line);
        }
        return layout;
    }

    private void fillFooter(View footer, String title, String hint, String actionText,
                            View.OnClickListener action) {
        LinearLayout layout = (LinearLayout) footer;
        TextView titleView = (TextView) layout.getChildAt(0);
        TextView hintView = (TextView) layout.getChildAt(1);
        TextView actionView = (TextView) layout.getChildAt(2);
        titleView.setText(title);
        hintView.setText(hint);
        hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        actionView.setText(actionText);
        actionView.setOnClickListener(action);
        actionView.setVisibility(TextUtils.isEmpty(actionText) ? View.GONE : View.VISIBLE);
    }

    public View getActivityFooter(String text) {
        return getFooter("activity", text);
    }

    public View getCollectFooter(String text) {
        return getFooter("collect", text);
    }

    public View getTicketFooter(String text) {
        return getFooter("ticket", text);
    }

    public View getJobFooter(String text) {
        return getFooter("job", text);
    }

    public View getServiceFooter(String text) {
        return getFooter("service", text);
    }

    public View getFooterView(String text) {
        return getFooter("list", text);
    }

    public View createFooterView(String title, String hint) {
        return getGuideFooter("list", title, hint, null, null);
    }

    public View getActivityGuideFooter(String title, String hint, String actionText,
                                       View.OnClickListener action) {
        return getGuideFooter("activity", title, hint, actionText, action);
    }

    public View getTicketGuideFooter(String title, String hint, String actionText,
                                     View.OnClickListener action) {
        return getGuideFooter("ticket", title, hint, actionText, action);
    }

    public View getJobGuideFooter(String title, String hint, String actionText,
                                  View.OnClickListener action) {
        return getGuideFooter("job", title, hint, actionText, action);
    }
}
