/*
 * Fades and reveals header parts as a vertical scroll view moves. HeaderScrollListener maps each
 * scroll offset to a state from 0 to 5 using threshold1 to threshold5, then calls updateHeader.
 * applyState changes visibilities for the step between states, and applyAlpha sets the background,
 * divider and title transparency from the raw offset. currentState carries the last applied state
 * between calls. The constructor applies state 0 once so the header starts fully transparent.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

public class HeaderScrollController {
    final HeaderViews views;

    // 控制header变化的阈值
    int currentState = 0;
    /**
     * A state begins once scrollY reaches its threshold; for example, 200 is past threshold2 (180)
     * but below threshold3 (320), so it is state 2.
     */
    int threshold1 = 100;
    int threshold2 = 180;
    int threshold3 = 320;
    int threshold4 = 340;
    int threshold5 = 520;
    private int lastScrollY = 0;

    /**
     * Caps every fade: a full ramp reaches 255 × 0.8 = 204, so the header never becomes fully
     * opaque.
     */
    private float alphaFactor = 0.8f;

    public HeaderScrollController(ViewGroup headerContainer,
                                  VerticalScrollView scrollView) {
        views = new HeaderViews(headerContainer);
        // The listener is registered before the initial state is applied, so scrolls after
        // construction drive the header.
        scrollView.setOnScrollListener(new HeaderScrollListener(this));
        // 初始化
        updateHeader(0, 0);
    }

    public void updateHeader(int state, int scrollY) {
        applyState(state, scrollY, false);
    }

    /**
     * A jump of more than one state recurses through each intermediate state first, so every
     * step's visibility change runs in order. Example: from 0 to 3, states 1, 2 and 3 are applied
     * in turn, showing the line and then the title. Going back, the title hides at 2 and the line
     * at 0. Going forward, the buttons hide at 5; going back, they show again at 4. An unchanged
     * state takes the forward branch. When invert is true, currentState is not updated, so the
     * next call still compares against the old state.
     */
    public void applyState(int state, int scrollY, boolean invert) {
        boolean rollingBack = true;
        if (currentState > state) {
            // 回滚
            if (currentState - state > 1) {
                applyState(state + 1, scrollY, invert);
            }
        } else {
            // 前进
            if (state - currentState > 1) {
                applyState(state - 1, scrollY, invert);
            }
            rollingBack = false;
        }
        // rollingBack is fixed before the recursion, so each level acts on its own direction
        // relative to the currentState it saw on entry.
        switch (state) {
            case 0:
                if (rollingBack) {
                    views.headerLine.setVisibility(View.INVISIBLE);
                } else {
                    views.titleView.setVisibility(View.INVISIBLE);
                    views.headerLine.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                if (!rollingBack) {
                    views.headerLine.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (rollingBack) {
                    // status -> 2
                    views.titleView.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                if (!rollingBack) {
                    views.titleView.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (rollingBack) {
                    views.finishButton.setVisibility(View.VISIBLE);
                    // The right button may be absent from the layout, so it is null-checked,
                    // unlike the finish button and title.
                    if (views.rightButton != null)
                        views.rightButton.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (!rollingBack) {
                    views.finishButton.setVisibility(View.INVISIBLE);
                    if (views.rightButton != null)
                        views.rightButton.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
        lastScrollY = scrollY;
        if (!invert) {
            currentState = state;
        }
        // Intermediate states also run applyAlpha with the same scrollY. A jump straight to state
        // 4 or 5 therefore still sets the background to its full 204 through the state 3 pass.
        applyAlpha(state, scrollY);
    }

    /**
     * In states 1 to 3, the background and line follow the threshold1 to threshold3 ramp. The
     * title follows the same ramp in states 1 and 2, and the threshold3 to threshold5 ramp from
     * state 3 on. In each case, if a call throws, for example because getBackground() returns
     * null, the remaining settings in that block are skipped.
     */
    private void applyAlpha(int state, int scrollY) {
        switch (state) {
            case 0:
                try {
                    views.container.getBackground().setAlpha(0);
                    views.headerLine.getBackground().setAlpha(0);
                    // setAlphaComponent keeps the RGB of the current text colour and replaces only
                    // its alpha.
                    views.titleView.setTextColor(ColorUtils.setAlphaComponent(views.titleView.getCurrentTextColor(), 0));
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    // Example: scrollY 210 gives 204 × (210 − 100) / (320 − 100) = 102.
                    int alpha = computeAlpha(scrollY, threshold1, threshold3);
                    views.container.getBackground().setAlpha(alpha);
                    views.headerLine.getBackground().setAlpha(alpha);
                    views.titleView.setTextColor(ColorUtils.setAlphaComponent(views.titleView.getCurrentTextColor(), alpha));
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    int alpha = computeAlpha(scrollY, threshold1, threshold3);
                    views.container.getBackground().setAlpha(alpha);
                    views.headerLine.getBackground().setAlpha(alpha);
                    views.titleView.setTextColor(ColorUtils.setAlphaComponent(views.titleView.getCurrentTextColor(), alpha));
                } catch (Exception e) {
                }
                break;
            case 3:
                try {
                    int alpha = computeAlpha(scrollY, threshold1, threshold3);
                    views.container.getBackground().setAlpha(alpha);
                    views.headerLine.getBackground().setAlpha(alpha);
                    // The title starts its own fade here; at scrollY 330 it gets 204 × 10 / 200,
                    // which truncates to 10.
                    int alpha2 = computeAlpha(scrollY, threshold3, threshold5);
                    views.titleView.setTextColor(ColorUtils.setAlphaComponent(views.titleView.getCurrentTextColor(), alpha2));
                } catch (Exception e) {
                }
                break;
            case 4:
                try {
                    int alpha = computeAlpha(scrollY, threshold3, threshold5);
                    views.titleView.setTextColor(ColorUtils.setAlphaComponent(views.titleView.getCurrentTextColor(), alpha));
                } catch (Exception e) {
                }
                break;
            case 5:
                try {
                    int alpha = computeAlpha(scrollY, threshold3, threshold5);
                    views.titleView.setTextColor(ColorUtils.setAlphaComponent(views.titleView.getCurrentTextColor(), alpha));
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * A linear ramp from 0 at the lower threshold to 204 at the upper one. If the arguments are
     * given in descending order, the ramp runs downward instead: computeAlpha(150, 320, 100) gives
     * 204 − 46 = 158. When both thresholds are equal, y is always at or below min or at or above
     * max, so the division is never reached.
     */
    private int computeAlpha(int y, int threshold1, int threshold2) {
        int alpha = 0;
        int min = 0;
        int max = 0;
        if (threshold2 < threshold1) {
            min = threshold2;
            max = threshold1;
        } else {
            min = threshold1;
            max = threshold2;
        }
        if (y <= min) {
            alpha = 0;
        } else if (y >= max) {
            alpha = (int) (255.0f * alphaFactor);
        } else {
            alpha = (int) (255 * alphaFactor * (float) (y - min) / (float) (max - min));
        }
        if (threshold2 < threshold1) {
            return (int) (255.0f * alphaFactor - alpha);
        } else {
            return alpha;
        }
    }

    /**
     * Looks up the header's child views once by id. rightButton is null when the container has no
     * ib_title_right view.
     */
    public class HeaderViews {
        ViewGroup container;
        ImageView finishButton;
        TextView titleView;
        View headerLine;
        ImageButton rightButton;

        public HeaderViews(ViewGroup container) {
            super();
            finishButton = (ImageView) container
                    .findViewById(R.id.header_finish);
            titleView = (TextView) container.findViewById(R.id.header_title);
            headerLine = container.findViewById(R.id.header_line);
            rightButton = (ImageButton) container.findViewById(R.id.ib_title_right);
            this.container = container;
        }

    }
}
