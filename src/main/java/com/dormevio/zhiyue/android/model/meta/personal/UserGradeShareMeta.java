package com.dormevio.zhiyue.android.model.meta.personal;

/**
 * The user grade share meta, as the server sends it.
 */
public class UserGradeShareMeta implements java.io.Serializable {
	private String image;
	private String levelName;
	private String text;
	private String title;
	private String url;

	public String getImage() {
		return image;
	}

	public String getLevelName() {
		return levelName;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
