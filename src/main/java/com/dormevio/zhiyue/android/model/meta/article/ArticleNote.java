/*
 * Holds one note on an article: its text and the name and avatar of the user who wrote it, all set
 * once by the constructor and only read afterwards.
 */
package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The article note, as the server sends it.
 */
public class ArticleNote implements java.io.Serializable {
	private String noteUserAvatar;
	private String noteText;
	private String noteUserName;

	/**
	 * The arguments come in the order text, name, avatar, which differs from the field order.
	 */
	public ArticleNote(String noteText, String noteUserName, String noteUserAvatar) {
		this.noteText = noteText;
		this.noteUserName = noteUserName;
		this.noteUserAvatar = noteUserAvatar;
	}
	public String getNoteText() {
		return noteText;
	}

	public String getNoteUserName() {
		return noteUserName;
	}

	public String getNoteUserAvatar() {
		return noteUserAvatar;
	}
}
