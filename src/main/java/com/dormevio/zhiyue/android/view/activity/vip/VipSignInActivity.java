/*
 * Runs the member sign-in screen: it fetches the user's sign-in record, shows the consecutive-day
 * count on four locked, cyclic digit wheels, works out whether missed days can be made up with
 * points, and lists recommended point gifts. Loading starts in onCreate through ArticleShareTask,
 * using callback objects that receive this activity. The package-private methods here can be
 * reached from those helper classes. userSign and score must be set before showGifts or
 * updateRemedyState run. pendingAction carries a remedy mode across the login and phone-binding
 * screens until onActivityResult replays it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommendGift;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.share.SharePanel;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

@NBSInstrumented
public class VipSignInActivity extends FrameActivity {

    /**
     * Remedy mode kept when handleRemedyAction must first send the user to log in or bind a phone;
     * onActivityResult passes it back in on success.
     */
    String pendingAction;
    ZhiyueModel zhiyueModel;
    VoUserSign userSign;
    VoScore score;
    /**
     * Consecutive sign-in count drawn on the wheels; splitContinueDays turns it into four digits,
     * capped at 9999.
     */
    int continueDays;
    Handler handler;
    /**
     * Starts true and is cleared by updateRemedyState when the points needed for the missed days
     * exceed the user's balance.
     */
    boolean remedyEnabled = true;
    /**
     * Read from the IS_FRIST extra, defaulting to true when the extra is absent.
     */
    private boolean isFirst;
    GiftAdapter giftAdapter;

    TextView remedyText;
    TextView lessScoreText;
    Button remedyButton;
    TextView scoreText;
    GridViewForEmbed giftGrid;
    LinearLayout emptyGiftView;

    /**
     * The extra key is spelled IS_FRIST both here and in onCreate, so the two must change
     * together.
     */
    public static void start(Activity context, boolean isFirst, int requestCode) {
        Intent aty = new Intent(context, VipSignInActivity.class);
        aty.putExtra("IS_FRIST", isFirst);
        context.startActivityForResult(aty, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_sign_in);
        initFrame();

        handler = new Handler();
        zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
        isFirst = getIntent().getBooleanExtra("IS_FRIST", true);
        // The wheels get their adapter and listeners before loading begins, so they are ready
        // before any loaded data reaches them.
        initView();
        setupWheels();
        loadSignInInfo();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Starts a sign-in submission; the result goes to SubmitSignInCallback, which holds this
     * activity.
     */
    final void submitSignIn() {
        new SubmitSignInTask(VipSignInActivity.this)
                .setCallback(new SubmitSignInCallback(this))
                .execute();
    }

    private void loadSignInInfo() {
        new ArticleShareTask(zhiyueModel)
                .loadUserSign(new SignInInfoCallback(this));
    }

    /**
     * Requests recommended gifts with the fixed argument "8"; ScoreGiftsCallback receives the
     * result.
     */
    final void loadScoreGifts() {
        new ArticleShareTask(zhiyueModel).loadRecommendGifts("8",
                new ScoreGiftsCallback(this));
    }


    /**
     * One shared runnable instance, so startTimer can cancel a pending post of it by identity.
     */
    private Runnable timerTask = new TimerRunnable(this);

    final void startTimer() {
        // Removing first keeps at most one pending run, so repeated calls restart the 50 ms delay
        // instead of queuing several runs.
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, 50);
    }

    // Splits continueDays into the digits shown on the four slot wheels
    final Integer[] splitContinueDays() {
        // Example: 37 splits into two pieces, so two zeros are padded in front, giving [0, 0, 3,
        // 7]. A blank piece, if split yields one, counts as a 0 digit, so ["", "3", "7"] also ends
        // as [0, 0, 3, 7].
        String[] days = String.valueOf(continueDays).split("");
        List<Integer> list = new ArrayList<Integer>();
        if (days.length < 4) {
            int size = 4 - days.length;
            for (int i = 0; i < size; i++) {
                list.add(0);
            }
            for (String day : days) {
                if (StringUtils.isBlank(day))
                    list.add(0);
                else
                    list.add(Integer.valueOf(day));
            }
            return list.toArray(new Integer[1]);
        } else if (days.length == 4) {
            for (String day : days) {
                if (StringUtils.isBlank(day))
                    list.add(0);
                else
                    list.add(Integer.valueOf(day));
            }
            return list.toArray(new Integer[1]);
        } else if (continueDays < 9999) {
            for (String day : days) {
                if (StringUtils.isNotBlank(day))
                    list.add(Integer.valueOf(day));
            }
        } else {
            list.add(9);
            list.add(9);
            list.add(9);
            list.add(9);
        }
        return list.toArray(new Integer[1]);
    }

    private void scrollSlot(int value, int count, boolean rotateFoward) {
        // current equals count. Each wheel is cyclic with ten items and setupWheel leaves it on
        // item 0, so count+10 forward or count-20 backward both stop on digit count after extra
        // turns. Example: count 7 scrolls +17 or -13 and ends on 7 either way.
        int current = 10 + (count - 10) * 1;
        int total = rotateFoward ? (current + 10) : (current - 20);
        // Each spin takes 4000 ms.
        getWheel(value).scroll(total, 4000);
    }

    final void scrollSlots(int count1, int count2, int count3, int count4) {
        // Slots 1 and 3 spin forward and slots 2 and 4 spin backward; each count is the digit that
        // slot should stop on.
        scrollSlot(R.id.slot_1, count1, true);
        scrollSlot(R.id.slot_2, count2, false);
        scrollSlot(R.id.slot_3, count3, true);
        scrollSlot(R.id.slot_4, count4, false);
    }


    public void setupWheels() {
        setupWheel(R.id.slot_1);
        setupWheel(R.id.slot_2);
        setupWheel(R.id.slot_3);
        setupWheel(R.id.slot_4);
    }

    boolean wheelScrolling = false;

    private kankan.wheel.widget.OnWheelScrollListener scrollListener = new WheelScrollListener(this);

    kankan.wheel.widget.OnWheelChangedListener changeListener = new WheelChangeListener(this);

    private void setupWheel(int value) {
        // Each wheel shows digits 0 to 9 and loops. setEnabled(false) stops the user from dragging
        // it, so only scroll calls move it. All four wheels share the same scroll and change
        // listener instances.
        WheelView wheel = getWheel(value);
        wheel.setViewAdapter(new NumberWheelAdapter(this));
        wheel.setCurrentItem(0);
        wheel.addScrollingListener(scrollListener);
        wheel.addChangingListener(changeListener);
        wheel.setCyclic(true);
        wheel.setWheelForeground(R.color.transparent);
        wheel.setWheelBackground(R.color.transparent);
        wheel.setShadowColor(0, 0, 0);
        wheel.setEnabled(false);
    }

    private WheelView getWheel(int id) {
        return (WheelView) findViewById(id);
    }

    final void showGifts(List<ScoreMallRecommendGift> list) {
        // Only gifts priced strictly below the user's current score are kept. The price is a
        // string, and Integer.valueOf throws NumberFormatException if it is not a whole number.
        List<ScoreMallRecommendGift> filteredList = new ArrayList<ScoreMallRecommendGift>();
        if (list == null) {
            emptyGiftView.setVisibility(View.VISIBLE);
            giftGrid.setVisibility(View.GONE);
        } else {
            for (ScoreMallRecommendGift gift : list) {
                if (gift != null) {
                    int price = Integer.valueOf(gift.getJifen_price());
                    if (price < userSign.getUserScore().getScore())
                        filteredList.add(gift);
                }
            }
            // A built-in point-card entry is added with prefix ScoreDing and price 10. GiftAdapter
            // recognises it by that prefix and shows a bundled icon instead of loading an image.
            final ScoreMallRecommendGift ding = new ScoreMallRecommendGift();
            ding.setName(getString(R.string.score_ding));
            ding.setJifen_detail_prefix("ScoreDing");
            ding.setJifen_price("10");
            // The grid shows at most six cells, so with six or more gifts the entry goes to index
            // 5 and stays visible as the sixth cell. For example, eight gifts show the first five
            // plus this entry, while three gifts show it fourth.
            if (filteredList.size() >= 6)
                filteredList.add(5, ding);
            else
                filteredList.add(ding);

            if (filteredList != null && filteredList.size() > 0) {
                giftAdapter = new GiftAdapter();
                giftAdapter.setList(filteredList);
                giftGrid.setAdapter(giftAdapter);
                giftGrid.setVisibility(View.VISIBLE);
                emptyGiftView.setVisibility(View.GONE);
            } else {
                emptyGiftView.setVisibility(View.VISIBLE);
                giftGrid.setVisibility(View.GONE);
            }
        }
    }

    final void updateRemedyState() {
        // Example: a remedy cost of 10 per day and 3 missed days gives 30. If the balance is below
        // 30, the button is relabelled, remedyEnabled is cleared and both the target hint and the
        // low-score hint appear; otherwise the hint shows the 30-point cost.
        int sigInterval = userSign.getMissDays();
        int remedyScore = userSign.getRemedyScore() * sigInterval;
        if (sigInterval > 0) {
            if (remedyScore > score.getScore()) {
                remedyButton.setText(getString(R.string.text_btn_manual_replenish_signin));
                remedyEnabled = false;
                remedyText.setText(String.format(
                        getString(R.string.text_chance_score_trans_signin),
                        userSign.getRemedyTarget()));
                remedyText.setVisibility(View.VISIBLE);
                lessScoreText.setText(getString(R.string.text_score_less_trans_signin));
                lessScoreText.setVisibility(View.VISIBLE);
            } else {
                remedyText.setText(String.format(getString(R.string.text_score_trans_signin),
                        remedyScore, userSign.getRemedyTarget()));
                remedyText.setVisibility(View.VISIBLE);
            }
        } else {
            // With no missed days, the button and both hints are hidden.
            remedyButton.setVisibility(View.GONE);
            remedyText.setVisibility(View.GONE);
            lessScoreText.setVisibility(View.GONE);
        }
        // The listener is attached in every branch and receives the computed cost and day count.
        remedyButton.setOnClickListener(new RemedyButtonClickListener(this, remedyScore, sigInterval));
    }

    private void initView() {
        ((Button) findViewById(R.id.btn_header_right_0))
                .setText(getText(R.string.text_signin_log));
        ((TextView) findViewById(R.id.header_title)).setText(getText(R.string.profile_sign));
        remedyText = (TextView) findViewById(R.id.text_score_trans_signin);
        lessScoreText = (TextView) findViewById(R.id.text_score_less_trans_signin);
        remedyButton = (Button) findViewById(R.id.btn_signin);
        scoreText = (TextView) findViewById(R.id.tv_vip_score);
        giftGrid = (GridViewForEmbed) findViewById(R.id.grid_score_product);
        emptyGiftView = (LinearLayout) findViewById(R.id.lay_no_score_product);
    }

    public void btnActionHeaderRight0(View view) {
        // Request code 3 is matched in onActivityResult, which reloads sign-in info when the
        // history screen returns data.
        VipSigninHistoryctivity.start(getActivity(), userSign, 3);
    }

    /**
     * Grid adapter over the filtered gifts, capped at six cells.
     */
    class GiftAdapter extends BaseAdapter {

        List<ScoreMallRecommendGift> list;

        public GiftAdapter() {

        }

        public void setList(List<ScoreMallRecommendGift> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list == null || list.size() <= 0)
                return 0;
            return (list.size() < 6) ? list.size() : 6;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused. For a non-null gift, the image, texts and click listener
            // are all set below; a null gift leaves a recycled cell as it was.
            if (convertView == null) {
                convertView = View.inflate(
                        getActivity(),
                        R.layout.vip_signin_activity_sorce_product_item, null);
            }

            ScoreMallRecommendGift gift = list.get(position);
            if (gift != null) {
                final ImageView goodsImg = (ImageView) convertView
                        .findViewById(R.id.iv_product_img);
                TextView nameText = (TextView) convertView
                        .findViewById(R.id.tv_product_name);
                TextView priceText = (TextView) convertView
                        .findViewById(R.id.tv_product_price);
                // The synthetic ScoreDing entry from showGifts uses a bundled drawable, while real
                // gifts load their image URL through ImageLoader with centre cropping.
                if (StringUtils.equals(gift.getJifen_detail_prefix(),
                        "ScoreDing")) {
                    goodsImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    goodsImg.setImageResource(R.drawable.sign_scorecardicon);
                } else {
                    goodsImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.getInstance().displayImage(gift.getImage(),
                            goodsImg);
                }
                nameText.setText(gift.getName());
                priceText.setText(gift.getJifen_price());
                convertView
                        .setOnClickListener(new GiftItemClickListener(this, gift));
            }

            return convertView;
        }

    }

    /**
     * Blank modes are ignored. A missing or anonymous user is sent to log in (request 1), and a
     * user without a phone is sent to bind one (request 2). In both cases the mode is kept and the
     * method returns, so the share panel opens only for a logged-in user with a phone.
     */
    final void handleRemedyAction(String mode) {
        if (StringUtils.isBlank(mode))
            return;
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        User user = app.getModel().getUser();
        if (user == null || user.isAnonymous()) {
            VipLoginActivity.launchForResultDefault(getActivity(), 1);
            pendingAction = mode;
            return;
        }
        if (StringUtils.isBlank(user.getPhone())) {
            VipBindPhoneActivity.start(getActivity(), 2, "", "bind");
            pendingAction = mode;
            return;
        }
        final String id = "";
        // Opens the share panel with an empty id and the requested mode.
        SharePanel.show(getActivity(), id, mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 replay the saved mode only on RESULT_OK, so a cancelled login or binding
        // opens nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            handleRemedyAction(pendingAction);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            handleRemedyAction(pendingAction);
        } else if (requestCode == 3) {
            // A history result without data triggers no reload; any other history result fetches
            // the sign-in info again.
            if (data == null)
                return;
            data.getIntExtra("SIGN_ALL_DAYS", 0);
            loadSignInInfo();
        }
    }

    @Override
    public void setupStatusBar() {
        // Colours the status bar through ImmersionBar, using the inherited immersionBar field.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();
    }

    /**
     * Inflates one cell per digit from 0 to 9, reusing a recycled view when one is given, and
     * writes the digit into it.
     */
    private class NumberWheelAdapter extends kankan.wheel.widget.adapters.AbstractWheelAdapter {
        private final int[] items = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        private Context context;

        public NumberWheelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        public View getItem(int index, View view, ViewGroup parent) {
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.vip_signin_wheel_item, null);
            }
            ((TextView) view.findViewById(R.id.text_signin_hundred)).setText("" + items[index]);
            return view;
        }
    }

    final void noop() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and the lifecycle overrides below only report to the NBS instrumentation
        // around the normal super calls.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
