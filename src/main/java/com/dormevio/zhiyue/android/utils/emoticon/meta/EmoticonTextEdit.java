/*
 * Editable text field that turns bracketed emoticon codes into images as the user types and can
 * intercept the back key while the soft keyboard is open. Each text change re-runs the spanner
 * over the whole buffer at a size fixed by the constructors. On a set list of activities the back
 * press goes to the listener from setCallBack instead of reaching the input method.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleDetailActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidCommentTalkActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoCommentActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;

public class EmoticonTextEdit extends MentionEditText {

    public void setCallBack(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Null by default; with no listener the back press is still consumed on supported pages.
     */
    BackListener backListener;

    public interface BackListener{
        public void onBack();
    }

    /**
     * Another name some pages use for BackListener; it can be passed to setCallBack.
     */
    public interface BackHandler extends BackListener {
    }

    private int mEmojiconSize;

    /**
     * With no attributes the emoticon size is simply the current text size, and init is not
     * called.
     */
    public EmoticonTextEdit(Context context) {
        super(context);
        mEmojiconSize = (int) getTextSize();
    }



    public EmoticonTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Reads the first attribute of the Emojicon styleable as a dimension and falls back to the
        // text size when it is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        mEmojiconSize = (int) a.getDimension(0, getTextSize());
        a.recycle();
        // Setting the current text again fires onTextChanged now that mEmojiconSize is known, so
        // text given in layout XML gets its images.
        setText(getText());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Below SDK 12 no emoticon spans are applied; on newer versions the whole buffer is
        // re-spanned and the superclass handler is not called.
        if (SystemManagers.getSdkVersion() < 12) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter);
        } else {
            EmoticonSpanner.applyEmoticons(getContext(), getText(), mEmojiconSize);
        }
    }



    private Context findSupportedContext(){
        // 仅在支持的页面中返回上下文，否则返回 null
        Context context = getContext();
        // Uses instanceof, so subclasses of these activities also count as supported.
        if(context instanceof ArticleForumNewActivity || context instanceof ArticleForumActivity
                || context instanceof VipMessageCenterActivity || context instanceof FixNavActivity
                || context instanceof TopicMainActivity || context instanceof TopicListActivity
                || context instanceof TabloidArticleDetailActivity || context instanceof TabloidCommentTalkActivity
                || context instanceof TabloidListActivity || context instanceof TabloidCommentTalkActivity
                ||context instanceof VideoCommentActivity){
            return context;
        }
        return null;
    }

    /**
     * 键盘打开时拦截返回键，并回调 onBack
     * */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        Context context = findSupportedContext();
        if(context == null){
            return false;
        }

        // Returning true stops the key before the input method sees it, so the system does not
        // hide the keyboard with it. Only ACTION_DOWN is consumed, and key-up events fall through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && getKeyDispatcherState() != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // isActive() with no argument asks whether any view is the input method target,
                // not this field in particular.
                if (imm.isActive()) {
                    if (backListener != null){
                        backListener.onBack();
                    }
                    return true;
                }
            }
        }
        return false;
    }




}
