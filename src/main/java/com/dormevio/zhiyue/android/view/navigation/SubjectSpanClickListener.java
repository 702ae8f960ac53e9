/*
 * Clickable span for the subject part of a feed item's title: updateDrawState draws it in the
 * district color without an underline, and onClick jumps to the subject as a "subject" link when
 * there is subject info and an Activity context.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Subject part ("# subject #") of a feed item's title: opens the subject.
 */
class SubjectSpanClickListener extends ClickableSpan {

    final ArticleFeedItemView outer;
    final Context context;
    final SubjectArticleInfo subjectInfo;

    SubjectSpanClickListener(ArticleFeedItemView outer, Context context, SubjectArticleInfo subjectInfo) {
        this.outer = outer;
        this.context = context;
        this.subjectInfo = subjectInfo;
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        // The base call sets the link color and an underline first; the two lines after it
        // override both.
        super.updateDrawState(textpaint);
        textpaint.setUnderlineText(false);
        textpaint.setColor(context.getResources().getColor(R.color.iOS7_a__district));
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (subjectInfo != null) {
            // A context that is not an Activity cannot start the subject screen, so the click then
            // does nothing.
            if (context instanceof Activity) {
                LinkJumper.jump((Activity) context, new LinkBvo("subject", subjectInfo.getSubjectId()));
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
