/*
 * Builds a one-line summary of a feed dynamic: comma-joined names, then an optional count, then
 * the action text. bind fills both texts, or hides the whole view when there is no dynamic.
 * bindCloseButton shows the close icon only when a feed action callback is found for the given row
 * view. Both methods return the same instance, so calls can be chained before getView.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedDynamicBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

import java.util.List;

public class FeedDynamicView {

    Activity activity;
    View rootView;
    TextView nameText;
    TextView actionText;
    ImageView closeIcon;

    public FeedDynamicView(Activity activity) {
        this.activity = activity;
        rootView = activity.getLayoutInflater().inflate(R.layout.feed_dynamic_view, null);
        nameText = (TextView) rootView.findViewById(R.id.tv_fdv_name);
        actionText = (TextView) rootView.findViewById(R.id.tv_fdv_action);
        closeIcon = (ImageView) rootView.findViewById(R.id.iv_fdv_close);
    }

    public FeedDynamicView bind(MixFeedDynamicBvo dynamic) {
        if (dynamic == null) {
            rootView.setVisibility(View.GONE);
            return this;
        }

        rootView.setVisibility(View.VISIBLE);

        String nameStr = "";
        List<String> names = dynamic.getName();
        // Names that fail StringUtils.isNotEmpty are skipped, and a comma is added only between
        // kept names. For example, ["A", "", "B"] becomes "A,B".
        if (names != null && names.size() > 0) {
            for (String name : dynamic.getName()) {
                if (StringUtils.isNotEmpty(name)) {
                    if (StringUtils.isNotEmpty(nameStr)) {
                        nameStr += ",";
                    }
                    nameStr += name;
                }
            }
        }
        String countStr = "";
        // The count prefix and its trailing space appear only when at least one name was kept. A
        // count of zero or less adds just the space. For example, names "A,B" with count 5 give
        // the formatted count string, a space, then the action.
        if (StringUtils.isNotEmpty(nameStr)) {
            if (dynamic.getCount() > 0) {
                countStr = String.format(activity.getString(R.string.dynamic_user_count), dynamic.getCount() + "");
            }
            countStr += " ";
        }
        String action = countStr + dynamic.getAction();
        actionText.setText(action);
        // measure(0, 0) passes unspecified measure specs, so the measured width is the action
        // text's natural unconstrained width.
        actionText.measure(0, 0);

        // Names get whatever width the action text leaves free on screen
        int width = actionText.getMeasuredWidth();
        DisplayMetrics displayMetrics = ZhiyueApplication.getInstance().getDisplayMetrics();
        // 51 dp are reserved besides the action width. For example, a 1080 px screen at density
        // 3.0 with a 300 px action leaves 1080 - 153 - 300 = 627 px for the names.
        int maxWidth = (int) (displayMetrics.widthPixels - 51 * displayMetrics.density - width);

        nameText.setMaxWidth(maxWidth);
        nameText.setText(nameStr);

        return this;
    }

    public FeedDynamicView bindCloseButton(final View v, final MixFeedItemBvo feedItem) {

        final MixFeedItemViewFactory.FeedActionCallback clickHandler = MixFeedItemViewFactory.getFeedActionCallback(v);
        if (clickHandler != null) {
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setOnClickListener(new FeedDynamicCloseListener(this, clickHandler, feedItem));

        } else {
            closeIcon.setVisibility(View.GONE);
        }

        return this;
    }

    public View getView() {
        return rootView;
    }

}
