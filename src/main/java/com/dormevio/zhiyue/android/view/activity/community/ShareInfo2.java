/*
 * Abstract, serializable share payload holding the text, title, link, images and tracking fields
 * that share channels read; subclasses supply the SMS content and may override the description and
 * plain text. Constructors chain down to the full one, and the image-url constructor then sets
 * status -1 so the payload counts as a local image. resolveImage picks the entry at imageIndex and
 * derives a local file name and a remote URL through an ArticleContentTransform. Static helpers
 * build ImageInfo lists and format shop and coupon texts, shortening the share text to fit 140
 * characters.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class ShareInfo2 implements Serializable {

    /** 默认图片大小 */
    private static int defaultImageSize = 350;

	private final String shareText;
	private final String shareUrl;
	private final String title;
	private final Bitmap bitmap;
	private List<ImageInfo> imageList;
	private final int imageIndex;
	/**
	 * Set by the seven-argument constructor or setImageUrl; resolveImage uses it as an image id
	 * when status is -1, or as the image URL itself when it is not blank.
	 */
	private String imageUrl;
	private final String articleId;
	private String articleItemId;
	private String detail;
	private final String description;
	private final String source;
	private String extraInfo;
	/**
	 * Status -1 marks a local image and 3 a special payload; the nine-argument constructor uses 1.
	 */
	private int status;
	private String entry;
	private String subEntry;
	private String areaId = "0";
	/**
	 * The platform the share went to, and the module it was started from.
	 */
	private String target;
	private String moduleName;

	// sms text
	private String sms;

	// email text
	private String email;

	// app name
	private String appName;

	// text for sms sharing
	public abstract String getSmsContent();

	// description of the shared content
	public String getShareDescription() {
		return "";
	}

	public String getSms() {
		return sms;
	}

	public String getEmail() {
		return email;
	}

	public String getAppName() {
		return appName;
	}

	public static List<ImageInfo> createQrImages() {
		return createImageInfo("qr");
	}

	/**
	 * Blank ids are skipped, and so are ids that ArticleContentTransform.getImageId maps to null,
	 * so the result can be shorter than the input; imageIds must not be null.
	 */
	public static List<ImageInfo> buildImageInfos(List<String> imageIds) {
		final List<ImageInfo> images = new ArrayList<ImageInfo>(
				imageIds.size());
		for (String imageId : imageIds) {
			if (StringUtils.isBlank(imageId))
				continue;
			ImageInfo imageInfo = new ImageInfo();
			imageId = ArticleContentTransform.getImageId(imageId);
			if (imageId != null) {
				imageInfo.setImageId(imageId);
				images.add(imageInfo);
			}
		}
		return images;
	}

	public static List<ImageInfo> createImageInfo(String imageId) {
		ImageInfo imageInfo = new ImageInfo();
		imageInfo.setImageId(imageId);
		List<ImageInfo> images = new ArrayList<ImageInfo>(1);
		images.add(imageInfo);
		return images;
	}

	public ShareInfo2(String detail, String title, String articleId,
			String shareText, int imageIndex, String shareUrl,
			List<ImageInfo> images, Bitmap bitmap, String appName) {
		// Supplies status 1, an empty article item id and description, and a null source.
		this(detail, title, articleId, "", shareText, imageIndex, shareUrl,
				images, bitmap, 1, "", null, appName);
	}

	public ShareInfo2(String detail, String title, String articleId,
			String articleItemId, String shareText, int imageIndex,
			String shareUrl, List<ImageInfo> images, Bitmap bitmap, int status,
			String description, String source, String appName) {
		// Passes an empty SMS text, which SmsShareInfo treats as absent because it checks
		// isNotBlank.
		this(detail, title, articleId, articleItemId, shareText, imageIndex,
				shareUrl, images, bitmap, status, description, source, appName,
				"");
	}

	public ShareInfo2(String detail, String title, String articleId,
			String articleItemId, String shareText, int imageIndex,
			String shareUrl, List<ImageInfo> images, Bitmap bitmap, int status,
			String description, String source, String shareAppName, String sms) {
		this.detail = detail;
		this.title = title;
		this.articleId = articleId;
		this.articleItemId = articleItemId;
		this.imageIndex = imageIndex;
		this.shareText = shareText;
		this.shareUrl = shareUrl;
		this.imageList = images;
		this.bitmap = bitmap;
		this.description = description;
		this.status = status;
		this.source = source;
		this.appName = shareAppName;
		this.sms = sms;
	}

	public ShareInfo2(final String title, String text, String imageUrl,
			String shareUrl, String sms, String email, String appName) {
		// Chains with empty detail and article id, image index 0 and the createQrImages list, then
		// overrides status to -1 so isLocalImage reports true.
		this("", title, "", text, 0, shareUrl, createQrImages(), null, appName);
		this.imageUrl = imageUrl;
		this.status = -1;
		this.sms = sms;
		this.email = email;
	}

	public String getDetail() {
		return detail;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getShareUrl() {
		if (StringUtils.isNotBlank(shareUrl)) {
			if (!shareUrl.startsWith("http")) {
				return "http://" + shareUrl;
			}
		}
		return shareUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getShareText() {
		return shareText;
	}

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public List<ImageInfo> getImageList() {
		return imageList;
	}

	public int getImageIndex() {
		return imageIndex;
	}

	public int getStatus() {
		return status;
	}

	public boolean isLocalImage() {
		return status == -1;
	}

	public boolean isSpecial() {
		return status == 3;
	}

	public String getSource() {
		return source;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public class ResolvedImage {
		public String localPath;
		public String remoteUrl;

		public ResolvedImage(String localPath, String remoteUrl) {
			super();
			this.localPath = localPath;
			this.remoteUrl = remoteUrl;
		}

	}

	/**
	 * Returns null for a null or empty image list or a null entry at imageIndex; the index must
	 * lie within the list.
	 */
	public ResolvedImage resolveImage(ArticleContentTransform transform) {
		if (imageList == null || imageList.isEmpty())
			return null;
		ImageInfo imageInfo = imageList.get(getImageIndex());
		if (imageInfo == null)
			return null;
		
		// image taken from the image list
		if (!isLocalImage() && StringUtils.isBlank(imageUrl)) {
            // A list entry sized 0 by 0 is set to the default 350 by 350 before the file name and
            // URL are built, and this change stays on the ImageInfo held in the list.
            if (imageInfo.getWidth() == 0 && imageInfo.getHeight() == 0){
                imageInfo.setHeight(defaultImageSize);
                imageInfo.setWidth(defaultImageSize);
            }
			return new ResolvedImage(transform.getLocalImageFileName(imageInfo),
					transform.getImageUrl(imageInfo.getImageId(), imageInfo));
		}

		// local image: imageUrl is used as the image id
		if (isLocalImage()) {
			// A temporary ImageInfo sized 200 by 200, so the file name and URL are derived from
			// imageUrl at that size.
			ImageInfo indexedImageInfo = new ImageInfo();
			indexedImageInfo.setImageId(imageUrl);
			indexedImageInfo.setWidth(200);
			indexedImageInfo.setHeight(200);
			return new ResolvedImage(
					transform.getLocalImageFileName(indexedImageInfo),
					transform.getImageUrl(indexedImageInfo.getImageId(),
							indexedImageInfo));
		}

		// image given by imageUrl
		return new ResolvedImage(
				transform.getLocalImageFileName(imageUrl), imageUrl);
	}
	
	/**
	 * Formats the template and, if the result is longer than 140 characters, shortens only
	 * shareText and formats again. Example: a 150-character result gives 150 - 140 + 3 = 13 to
	 * cut, so a 40-character shareText keeps its first 40 - 13 - 1 = 26 characters plus an
	 * ellipsis, while a shareText of 13 or fewer characters becomes just the ellipsis.
	 */
	public static String buildShopShareText(Context context, String shopName, String shareText, String shareUrl, String thanks) {
		String result = String.format(context.getString(R.string.shop_share_text), shopName, shareText, shareUrl, thanks);
		if (result.length() > 140) {
			int newShareTextLen = result.length() - 140;
			newShareTextLen += "...".length();
			if (shareText.length() > newShareTextLen) {
				shareText = shareText.substring(0, shareText.length() - newShareTextLen - 1) + "...";
			} else {
				shareText = "...";
			}
		}
		return String.format(context.getString(R.string.shop_share_text), shopName, shareText, shareUrl, thanks);
	}
	
	/**
	 * Same 140-character shortening as buildShopShareText, applied to the coupon template.
	 */
	public static String buildCouponShareText(Context context, String shopName, String shareText, String shareUrl, String thanks) {
		String result = String.format(context.getString(R.string.coupon_share_text), shopName, shareText, shareUrl, thanks);
		if (result.length() > 140) {
			int newShareTextLen = result.length() - 140;
			newShareTextLen += "...".length();
			if (shareText.length() > newShareTextLen) {
				shareText = shareText.substring(0, shareText.length() - newShareTextLen - 1) + "...";
			} else {
				shareText = "...";
			}
		}
		return String.format(context.getString(R.string.coupon_share_text), shopName, shareText, shareUrl, thanks);
	}
	
	/**
	 * A non-blank title is returned whole whatever maxLen is. Otherwise a share text longer than
	 * maxLen keeps maxLen - 1 characters plus an ellipsis, so maxLen 20 gives at most 22
	 * characters. A null or blank result becomes an empty string.
	 */
	protected String getTruncatedText(int maxLen) {
		String shareText = null;
		if (StringUtils.isBlank(getTitle())) {
			if (getShareText() != null)
				if (getShareText().length() > maxLen) {
					shareText = getShareText().substring(0, maxLen - 1) + "...";
				} else {
					shareText = getShareText();
				}
		} else {
			shareText = getTitle();
		}

		if (StringUtils.isBlank(shareText))
			shareText = "";
		
		return shareText;
	}

	public String getShareTitle() {
		// Title or text cut at 20 characters, followed by a bracketed suffix naming appName.
		String shareText = getTruncatedText(20);
		return shareText + "【分享自" + appName + "】";
	}

	/**
	 * Adds paragraphs for the non-blank title (in bold), detail and share text, then a line break
	 * and a link to getShareUrl, and parses the markup with Html.fromHtml.
	 */
	public Spanned buildShareHtml() {
		StringBuilder content = new StringBuilder();
		if (StringUtils.isNotBlank(getTitle())) {
			content.append("<p><b>").append(getTitle()).append("</b></p>");
		}
		if (StringUtils.isNotBlank(getDetail())) {
			content.append("<p>" + getDetail() + "</p>");
		}
		if (StringUtils.isNotBlank(getShareText())) {
			content.append("<p>" + getShareText() + "</p>");
		}
		content.append("<br />").append("<p><a href=\"")
				.append(getShareUrl()).append("\">").append("查看原文")
				.append("</a></p>");

		Spanned text = Html.fromHtml(content.toString());
		Logger.d("ShareAction", text.toString());
		return text;
	}

	/**
	 * Falls back from a null share text to an empty string; ArticleShareInfo returns its
	 * description here instead.
	 */
	public String getShareTextOrEmpty() {
		return getShareText() != null ? getShareText() : "";
	}

	public String getArticleItemId() {
		return articleItemId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

    public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public String getSubEntry() {
		return subEntry;
	}

	public void setSubEntry(String subEntry) {
		this.subEntry = subEntry;
	}
}
