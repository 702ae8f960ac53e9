/*
 * Turns a short tap on a link view into navigation. ACTION_DOWN records the press time. On
 * ACTION_UP, if less than 200 ms have passed, type "toBodyShare" opens sharing and any other type
 * jumps through LinkJumper with the stored type and id.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

class LinkTouchListener implements View.OnTouchListener {

    final ArticleForumActivity activity;
    final String type;
    final String id;
    /**
     * Time of the last ACTION_DOWN in milliseconds; it is 0 until the first press.
     */
    long touchDownTime;

    LinkTouchListener(ArticleForumActivity activity, String type, String id) {
        this.activity = activity;
        this.type = type;
        this.id = id;
        touchDownTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent arg1) {
        switch (arg1.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Only presses shorter than 200 ms count: a press down at 1000 and up at 1150
                // navigates, while one released at 1250 does nothing.
                if (System.currentTimeMillis() - touchDownTime < 200) {
                    if (StringUtils.equals(type, "toBodyShare")) {
                        activity.onShareClick2();
                    } else {
                        LinkJumper.jump(activity, new LinkBvo(type, id));
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
