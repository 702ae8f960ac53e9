/*
 * Span marking one mentioned user inside a MentionTextView: it draws in the view's linkColor
 * without an underline and opens that user's profile when tapped.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MentionClickableSpan extends ClickableSpan {
    final MentionTextView textView;
    final String id;

    MentionClickableSpan(MentionTextView textView, String id) {
        this.textView = textView;
        this.id = id;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // linkColor is read on each draw, so a changed colour shows at the next redraw.
        ds.setColor(this.textView.linkColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        // Opens the profile for the id captured at construction, using the text view's context;
        // the third argument is always false.
        UserProfileNavigator.openProfile(this.textView.getContext(), this.id, false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
