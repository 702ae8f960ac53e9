/*
 * Wraps the voice-player views of a voice comment field and caches them as a VoicePlayerHolder in
 * that field's tag, so recycled fields skip the lookup. The duration and text setters write into
 * the cached holder, and the caption hides when the text is blank.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.widget.VoicePlayView;

public class VoicePlayerView {

    public VoicePlayerHolder getHolder() {
        return holder;
    }

    /**
     * Never null after construction; getHolder returns the same object kept in the root's tag.
     */
    VoicePlayerHolder holder;

    public VoicePlayerView(View rootView) {
    Object tag = rootView.getTag();
    if(tag == null) {
        holder = new VoicePlayerHolder();
        holder.container = rootView .findViewById(R.id.audio_root);
        holder.textView = (TextView) rootView.findViewById(R.id.comment_text_voice_reply);
        holder.voiceIcon = (ImageView) rootView.findViewById(R.id.btn_play);
        holder.frameView = (ImageView) rootView.findViewById(R.id.btn_pause);
        holder.progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        holder.stopIcon = (ImageView) rootView.findViewById(R.id.btn_continue);
        holder.durationView = (TextView) rootView.findViewById(R.id.comment_length);
        // Runs only on the first bind of a root, before the holder is tagged.
        holder.showPlaceholderFrames(rootView.getContext());

        rootView.setTag(holder);
    }
    else {
        holder = (VoicePlayerHolder) tag;
    }
}

    public void setDuration(long millis) {
        holder.setDuration(millis);
    }

    public void setText(String text) {
        setTextWithLines(text, -1);
    }

    public void setTextWithLines(String text, int lines) {
        if(StringUtils.isNotBlank(text)) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(text);
            // A negative limit keeps whatever max lines the view already had, which on a recycled
            // field may come from an earlier comment.
            if(lines >= 0) {
                KeyboardUtils2.setMaxLines(holder.textView, lines);
            }
        }
        else {
            holder.textView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds textView to VoicePlayView; the other fields set in the constructor are inherited from
     * it.
     */
    public class VoicePlayerHolder extends VoicePlayView {
    TextView textView;
}
}
