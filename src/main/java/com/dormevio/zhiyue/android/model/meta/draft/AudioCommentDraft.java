/*
 * A comment draft that carries an audio recording's file path, codec and duration, with a check
 * that the file exists and has content.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * 音频评论草稿。
 * 
 */
public class AudioCommentDraft extends CommentDraft {
	private String audioFile;
	private String audioCodec;
	private String duration;

	public AudioCommentDraft() {
	}

	/**
	 * Same as the shorter constructor, but also passes the at-user ids on to CommentDraft.
	 */
	public AudioCommentDraft(long post_time, String postText, String entry,
			String contribId, String reason, String audioCodec,
			String audioFile, String duration, int uploadStat, String atUserIds) {
		super(post_time, postText, entry, contribId, reason, uploadStat,
				atUserIds);
		this.audioCodec = audioCodec;
		this.audioFile = audioFile;
		this.duration = duration;
	}

	public AudioCommentDraft(long post_time, String postText, String entry,
			String contribId, String reason, String audioCodec,
			String audioFile, String duration, int uploadStat) {
		super(post_time, postText, entry, contribId, reason, uploadStat);
		this.audioCodec = audioCodec;
		this.audioFile = audioFile;
		this.duration = duration;
	}

	public String getAudioFile() {
		return audioFile;
	}

	/**
	 * Returns false for an empty path. Otherwise createNewFile makes an empty file if none exists,
	 * and any IOException is printed and ignored. The result is true only when the file then
	 * exists with a non-zero length, so a missing recording still gives false.
	 */
	public boolean isFileValid() {
		if (StringUtils.isEmpty(audioFile))
			return false;

		File file = new File(audioFile);
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (file != null && file.exists() && file.length() != 0)
			return true;

		return false;
	}

	public void setAudioFile(String audioFile) {
		this.audioFile = audioFile;
	}

	public String getAudioCodec() {
		return audioCodec;
	}

	public void setAudioCodec(String audioCodec) {
		this.audioCodec = audioCodec;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	@Override
	public DraftType type() {
		return DraftType.audio_comment;
	}

	@Override
	public String clipTagName() {
		return "评论";
	}

	@Override
	public String name() {
		return "语音评论上传";
	}

}
