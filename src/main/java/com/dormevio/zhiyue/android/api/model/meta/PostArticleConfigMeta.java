/*
 * Groups the posting configuration for one clip: the clipId plus one PostArticleConfigItmeMeta for
 * each of eight form parts (topName, link, title, content, photo, position, anonymous and tel).
 * Reading a limit takes two steps, for example getContent().getNumWords(). The first step returns
 * null whenever that part was never set, so check it before the second call.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class PostArticleConfigMeta implements Serializable {

	/**
	 * A long here, while EiSourceBean keeps its clipId as a string, so matching the two needs a
	 * conversion; the value is 0 until set.
	 */
	long clipId;
	PostArticleConfigItmeMeta topName;

	PostArticleConfigItmeMeta link;
	PostArticleConfigItmeMeta title;
	PostArticleConfigItmeMeta content;
	PostArticleConfigItmeMeta photo;
	PostArticleConfigItmeMeta position;
	PostArticleConfigItmeMeta anonymous;
	PostArticleConfigItmeMeta tel;

	public long getClipId() {
		return clipId;
	}

	public void setClipId(long clipId) {
		this.clipId = clipId;
	}

	public PostArticleConfigItmeMeta getTopName() {
		return topName;
	}

	public void setTopName(PostArticleConfigItmeMeta topName) {
		this.topName = topName;
	}

	public PostArticleConfigItmeMeta getLink() {
		return link;
	}

	public void setLink(PostArticleConfigItmeMeta link) {
		this.link = link;
	}

	public PostArticleConfigItmeMeta getTitle() {
		return title;
	}

	public void setTitle(PostArticleConfigItmeMeta title) {
		this.title = title;
	}

	public PostArticleConfigItmeMeta getContent() {
		return content;
	}

	public void setContent(PostArticleConfigItmeMeta content) {
		this.content = content;
	}

	public PostArticleConfigItmeMeta getPhoto() {
		return photo;
	}

	public void setPhoto(PostArticleConfigItmeMeta photo) {
		this.photo = photo;
	}

	public PostArticleConfigItmeMeta getPosition() {
		return position;
	}

	public void setPosition(PostArticleConfigItmeMeta position) {
		this.position = position;
	}

	public PostArticleConfigItmeMeta getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(PostArticleConfigItmeMeta anonymous) {
		this.anonymous = anonymous;
	}

	public PostArticleConfigItmeMeta getTel() {
		return tel;
	}

	public void setTel(PostArticleConfigItmeMeta tel) {
		this.tel = tel;
	}

}
