package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import java.util.HashMap;
import java.util.List;

/**
 * The article content, as the server sends it.
 */
public class ArticleContent {
	private String htmlContent;
	private List<ImageInfo> imageInfos;
	private List<String> imageUrls;
	private HashMap<String, ImageInfo> images;
	private int length;
	private List<Paragraph> paragraphList;
	private String rawText;
	private String summary;
	private boolean type;
	private boolean empty;
	private VideoHint videoHint;

	public String getHtmlContent() {
		return htmlContent;
	}

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}

	public List<ImageInfo> getImageInfos() {
		return imageInfos;
	}

	public List<String> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public HashMap<String, ImageInfo> getImages() {
		return images;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public List<Paragraph> getParagraphList() {
		return paragraphList;
	}

	public void setParagraphList(List<Paragraph> paragraphList) {
		this.paragraphList = paragraphList;
	}

	public String getRawText() {
		return rawText;
	}

	public String getSummary() {
		return summary;
	}

	public boolean getType() {
		return type;
	}

	public boolean isEmpty() {
		return empty;
	}

	public void setVideoHint(VideoHint videoHint) {
		this.videoHint = videoHint;
	}

	public void setImages(HashMap<String, ImageInfo> images) {
		this.images = images;
	}
}
