/*
 * Switches a comment's content area between its text field and its voice field, and fills
 * whichever one is shown. The subviews are looked up once and cached as a CommentContentHolder in
 * the root's tag, so rebinding a recycled root reuses them; getVoiceView later reads that same
 * tag.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.callback.VoiceDurationFormatter;

public class CommentContentView {
	final View rootView;
	
	public CommentContentView(View contentRoot, ArticleComment comment, int lines) {
		rootView = contentRoot;
		// A non-null tag is taken to be a CommentContentHolder, so the root must not carry a tag
		// of another type.
		Object tag = contentRoot.getTag();
		
		CommentContentHolder holder;
		if(tag == null) {
			holder = new CommentContentHolder();
			holder.voiceField = contentRoot.findViewById(R.id.voice_field);
			holder.textField = contentRoot.findViewById(R.id.text_field);
			contentRoot.setTag(holder);
		}
		else {
			holder = (CommentContentHolder) tag;
		}
		
		View voiceField = holder.voiceField;
		View textField = holder.textField;

		// Only type 0 is text; every other type takes the voice path.
		if(comment.getType() == 0) {
			// text comment
			holder.textContent = new CommentTextView(textField);
			textField.setVisibility(View.VISIBLE);
			voiceField.setVisibility(View.GONE);
			holder.textContent.setText(comment.getText());
			holder.textContent.setMaxLines(lines);
		}
		else {
			// voice comment
			holder.voiceView = new VoicePlayerView(voiceField);
			
			int version = SystemManagers.getSdkVersion();
			
			if(version >= 12) {
				voiceField.setVisibility(View.VISIBLE);
				textField.setVisibility(View.GONE);
				holder.voiceView.setDuration(VoiceDurationFormatter.toMillis(comment.getSecond()));
				holder.voiceView.setTextWithLines(comment.getText(), lines);
			}
			else {
				// fallback to text view
				voiceField.setVisibility(View.GONE);
				// Below version 12 a voice comment shows a fixed message in the text field instead
				// of its content.
				textField.setVisibility(View.VISIBLE);
				((TextView)textField .findViewById(R.id.comment_text)).setText(R.string.voice_view_system_version_too_low);	
			}
		}
	}

	public static class CommentContentHolder {
		CommentTextView textContent;
		VoicePlayerView voiceView;
		View voiceField;
		View textField;
	}
	
	/**
	 * Returns the voice view from the last voice bind on this root. After a text bind on a
	 * recycled root, the earlier voice view is still returned. It is null if the tag was never set
	 * or no voice comment was ever bound here.
	 */
	public VoicePlayerView getVoiceView() {
		CommentContentHolder holder = (CommentContentHolder) rootView.getTag();
		if(holder != null) {
			return holder.voiceView;
		}
		return null;
	}
}
