package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The body of an article as the app shows it: the raw text from the server, a plain-text
 * summary, the images by id, and either the HTML made from it (type 0) or its paragraphs (the
 * text types).
 */
public class ArticleContent implements Serializable {
	public static final int TYPE_HTML = 0;

	private int length;
	private int type;
	private String rawText;
	private String summary;
	private HashMap<String, ImageInfo> images;
	private String htmlContent;
	private List<Paragraph> paragraphList;
	private List<ImageInfo> imageInfos;
	private List<String> imageUrls;
	private VideoHint videoHint;

	public ArticleContent() {
	}

	public ArticleContent(int length, int type, String rawText, String summary, Map<String, ImageInfo> images,
			String htmlContent, List<ImageInfo> imageInfos) {
		this.length = length;
		this.type = type;
		this.rawText = rawText;
		this.summary = summary;
		this.images = images == null ? new HashMap<String, ImageInfo>(0) : new HashMap<String, ImageInfo>(images);
		this.htmlContent = htmlContent;
		this.imageInfos = imageInfos;
	}

	public ArticleContent(int length, int type, String rawText, String summary, Map<String, ImageInfo> images,
			List<Paragraph> paragraphList, List<ImageInfo> imageInfos) {
		this(length, type, rawText, summary, images, (String) null, imageInfos);
		this.paragraphList = paragraphList;
	}

	/**
	 * The content type of a server article type: 0 is HTML, 1 and 2 are text; others count as HTML.
	 */
	public static int getType(int articleType) {
		return articleType == 1 || articleType == 2 ? articleType : TYPE_HTML;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getType() {
		return type;
	}

	public String getRawText() {
		return rawText;
	}

	public String getSummary() {
		return summary;
	}

	public HashMap<String, ImageInfo> getImages() {
		return images;
	}

	public void setImages(HashMap<String, ImageInfo> images) {
		this.images = images;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}

	public List<Paragraph> getParagraphList() {
		return paragraphList;
	}

	public void setParagraphList(List<Paragraph> paragraphList) {
		this.paragraphList = paragraphList;
	}

	public List<ImageInfo> getImageInfos() {
		return imageInfos;
	}

	/**
	 * The ids of the images in order, when no urls were set.
	 */
	public List<String> getImageUrls() {
		if (imageUrls == null && imageInfos != null) {
			List<String> urls = new ArrayList<String>(imageInfos.size());
			for (ImageInfo info : imageInfos)
				urls.add(info.getImageId());
			return urls;
		}
		return imageUrls;
	}

	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public VideoHint getVideoHint() {
		return videoHint;
	}

	public void setVideoHint(VideoHint videoHint) {
		this.videoHint = videoHint;
	}

	/**
	 * No text at all.
	 */
	public boolean isEmpty() {
		return length == 0;
	}
}
