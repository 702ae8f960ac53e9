/*
 * Turns a short touch on a link view into an action. A touch whose down-to-up time is under 200 ms
 * shares the article when the link type is toBodyShare. Otherwise it builds a LinkBvo from the
 * type and id and hands it to LinkJumper. The press time is kept in lastTouchTime between the two
 * events. Returning false leaves the events to the view's other handlers.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

class ArticleLinkTouchListener implements View.OnTouchListener{

    final ArticleQuestionAnswersActivity activity;

    final String type;

    final String id;

    /**
     * Time in milliseconds of the last ACTION_DOWN; it is 0 until the first press.
     */
    long lastTouchTime;

    ArticleLinkTouchListener(ArticleQuestionAnswersActivity activity,String type,String id) {
        this.activity = activity;
        this.type = type;
        this.id = id;
        lastTouchTime = 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Only quick taps count: a down at 1000 ms and an up at 1150 ms acts, while an up
                // at 1250 ms does nothing. Movement in between is not checked.
                if (System.currentTimeMillis() - lastTouchTime < 200) {
                    // 是否分享标签
                    if (StringUtils.equals(type, "toBodyShare")) {
                        activity.shareArticle();
                    } else {
                        LinkBvo linkBvo = new LinkBvo(type, id);
                        LinkJumper.jump(activity, linkBvo);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
