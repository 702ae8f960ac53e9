package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.commen.LinkJumper;

/**
 * The unread mark of a navigation entry on the message page: type 0 shows the count, type 1 a dot.
 * Tapping the entry clears the mark, remembers the tap (lastClickState 1, so the page does not
 * reload on return) and opens the entry's target.
 */
public class NaviUnreadBadge {
    /** 1 right after an entry was tapped; the page sets it back to -1 once it has resumed. */
    public static int lastClickState = -1;

    final Activity activity;
    final ImageView dotView;
    final TextView countView;
    final String naviId;
    final Integer count;
    final int type;
    final View itemView;
    final Object target;

    public NaviUnreadBadge(Activity activity, ImageView dotView, TextView countView, String naviId, Integer count,
                           int type, View itemView, Object target) {
        this.activity = activity;
        this.dotView = dotView;
        this.countView = countView;
        this.naviId = naviId;
        this.count = count;
        this.type = type;
        this.itemView = itemView;
        this.target = target;
    }

    public void init() {
        int unread = count == null ? 0 : count;
        if (unread <= 0) {
            clear();
        } else if (type == 0) {
            countView.setText(unread > 99 ? "99+" : String.valueOf(unread));
            countView.setVisibility(View.VISIBLE);
            dotView.setVisibility(View.GONE);
        } else {
            dotView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
                lastClickState = 1;
                if (target instanceof LinkJumper.LinkInfo) {
                    LinkJumper.jump(activity, (LinkJumper.LinkInfo) target);
                }
            }
        });
    }

    private void clear() {
        dotView.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
    }
}
