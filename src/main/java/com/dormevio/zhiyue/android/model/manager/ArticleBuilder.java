/*
 * Builds client Article objects from two server shapes: a user contribution item and a full
 * article bvo. Both paths fill an Article, wrap its body in an ArticleContent whose type picks the
 * route (plain paragraphs or parsed HTML), and attach stats, user state and comments. For HTML
 * bodies the given HtmlParserImpl builds a document, tags content ids and extracts video hints
 * against the image map. The document is then serialized back to html, so the image map from
 * genImageInfoMap is built before any parsing starts.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoSource;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleNote;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.Paragraph;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.article.VideoHint;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribContent;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.ArticleCommonTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlDocumentReader;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.AppLog;
import com.dormevio.zhiyue.android.utils.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.NodeList;

public class ArticleBuilder {

	/**
	 * Notes longer than this many characters are cut to this length and get "..." appended, so a
	 * 200-character note becomes 148 characters.
	 */
	private static final int MAX_NOTE_LENGTH = 145;
	private static final String TAG = "ArticleBuilder";

	/**
	 * Maps a contribution item to an Article, returning null for null input. Most constructor
	 * slots take zero, empty or null defaults. The share url serves as both the url and the item
	 * link, and the pin flag becomes 1 or 0.
	 */
	public static Article make(ContribItem contribItem) {
		if (contribItem != null) {
			ContribContent contribContent = contribItem.getContent();
			String shareUrl = contribItem.getShareUrl();

			String itemLink = contribItem.getShareUrl();
			String sharePrefix = contribItem.getShareText();

			String imageId = contribItem.getContent().getImageId();

			UserInfo user = new UserInfo();
			user.setUserId(contribItem.getCreater());
			user.setAvatar(contribItem.getCreaterImageId());
			user.setLevel(contribItem.getCreaterLevel());
			user.setName(contribItem.getCreaterName());

			String title = contribItem.getTitle();
			// A blank title falls back to the creator name followed by a fixed posting suffix.
			if (StringTools.isBlank(title)) {
				title = contribItem.getCreaterName() + " 的发帖";
			}

			Article article = new Article(contribItem.getId(),
					contribItem.getItemId(), title, contribItem.getCreateTime(),
					contribItem.getUpdateTime(), shareUrl, sharePrefix, "",
					imageId, 0, itemLink, contribItem.getType(), 0, 1, 1, 1,
					1, 0, 0, null, contribItem.isPin() ? 1 : 0, 1, null, user,
					0, "", "", null, 0, new ArticleCreatorInfo(),
					new CommentBvos(), null, null, null, 0L, 0L, 0L, 0L, 0, 0,
					0, null, 0, null, 0, 0, 0, null, false, "", "", "", 0L, 0L,
					0, 0, 0, 0, "", null, 0, "", "", null);

			article.setUserStat(contribItem.getUserStat());

			article.setCreater(contribItem.getCreater());

			String summary = contribContent.getSummary();
			List<Paragraph> gridArticleContent = ArticleCommonTransform
					.split(summary);

			List<ImageInfo> imageInfos = contribItem.getContent()
					.getImageInfos();

			if (imageInfos == null)
				imageInfos = new ArrayList<>(0);

			HashMap<String, ImageInfo> imageInfoMap;

			// Each image is appended as its own paragraph after the summary text, so the grid
			// shows the text first and then every image. The map is keyed by image id, so
			// duplicate ids keep the last entry while still adding one paragraph each.
			if (imageInfos.size() > 0) {
				imageInfoMap = new HashMap<>(imageInfos.size());
				for (ImageInfo imageInfo : imageInfos) {
					gridArticleContent.add(new Paragraph().add(imageInfo));
					imageInfoMap.put(imageInfo.getImageId(), imageInfo);
				}
			} else
				imageInfoMap = new HashMap<>(0);

			// content type 2: plain text
			ArticleContent content = new ArticleContent((summary == null ? 0
					: summary.length()),
					2, summary, "",
					imageInfoMap, gridArticleContent, imageInfos);
			article.setContent(content);

			// set stat
			article.setStat(contribItem.getStat());

			// note
			article.setNote(null);

			// set comment
			article.setComment(contribItem.getComments());

			// 标识
			article.setClientContribItem(true);

			return article;
		}
		return null;
	}

	/**
	 * Maps a full article bvo to an Article, or returns null when the bvo is null. The bvo is
	 * changed in place: any type above 2 is reset to 0 before the Article is built. Times are
	 * scaled by 1000 in long arithmetic, so a value such as 1,700,000,000 becomes
	 * 1,700,000,000,000 without int overflow.
	 */
	public static Article make(ArticleBvo articleBvo,
			ArticleAbstractTransform articleAbstractTransform,
			HtmlParserImpl HtmlParser, int maxArticleImageWidthPixels) throws Exception {
		if (articleBvo != null && articleBvo.getType() > 2) {
			articleBvo.setType(0);
		}

		Article article = null;
		if (articleBvo == null || articleBvo.getType() > 2
				&& !StringTools.isBlank(articleBvo.getContent()))
			return null;
		VoSource source = articleBvo.getSource();
		// A missing source gives an empty source name and source image id instead of failing.
		String name = source == null ? "" : source.getName();
		String sourceImageId = source == null ? "" : source.getImageId();
		article = new Article(articleBvo.getId(), articleBvo.getItemId(),
				articleBvo.getTitle(), articleBvo.getArticleTime() * 1000L,
				articleBvo.getUpdateTime() * 1000L, articleBvo.getUrl(),
				articleBvo.getShareText(), name, articleBvo.getImageId(),
				articleBvo.getShowType(), articleBvo.getCuttURL(),
				articleBvo.getType(), articleBvo.getHref(),
				articleBvo.getShare(), articleBvo.getFull(),
				articleBvo.getCmtAble(), articleBvo.getLikeAble(),
				articleBvo.getAction(), articleBvo.getCat(),
				articleBvo.getEntity(), articleBvo.getPin(),
				articleBvo.getPinType(), articleBvo.getSellItem(),
				articleBvo.getCreator(), articleBvo.getDirect(),
				articleBvo.getOrgUrl(), articleBvo.getClipId(),
				articleBvo.getAd(), articleBvo.getClosed(),
				articleBvo.getContact(), articleBvo.getCmts(),
				articleBvo.getPrefix(), articleBvo.getCmtWords(),
				articleBvo.getDesc(), articleBvo.getStartTime(),
				articleBvo.getEndTime(), articleBvo.getRemainSeconds(),
				articleBvo.getEndSeconds(), articleBvo.getAmount(),
				articleBvo.getFee(), articleBvo.getStatus(),
				articleBvo.getWinners(), articleBvo.getSubscribed(),
				articleBvo.getImageIds(), articleBvo.getRead(),
				articleBvo.getLike(), articleBvo.getCommented(),
				articleBvo.getRule(), articleBvo.isWin(),
				articleBvo.getIssueUrl(), articleBvo.getCanContribute(),
				articleBvo.getContentShowType(),
				articleBvo.getClientStartTime(), articleBvo.getClientEndTime(),
				articleBvo.isStarred(), articleBvo.isAgreed(),
				articleBvo.getAgreeUsers(), articleBvo.getShared(),
				articleBvo.getTimes(), articleBvo.getRequireShare(),
				articleBvo.getExtraTimes(), articleBvo.getOwner(),
				articleBvo.getWins(), articleBvo.getRemainTimes(),
				articleBvo.getSecondHand(), articleBvo.getShareTitle(),
				articleBvo.getShareExtScore(),
				articleBvo.getShareExtScoreText(), articleBvo.getUrls(),
				articleBvo.getWeiboShareText(), articleBvo.getSummary(),
				articleBvo.getRecommends(), articleBvo.getNewRecommends(),
				articleBvo.getBonus(), articleBvo.getShareInfo(),
				articleBvo.getSubjectInfo(), articleBvo.getAddress(),
				articleBvo.getSocialShare(), articleBvo.getEnrollUrl(),
				articleBvo.getItemLink(), articleBvo.getData(),
				articleBvo.getCanEdit(), articleBvo.getContentText(),
				articleBvo.getEditTime(), articleBvo.getUsedCommentId(),
				articleBvo.getVideos(), sourceImageId);

		article.setFollow(articleBvo.getFollow());
		article.setRelated(articleBvo.getRelated());
		article.setTradeType(articleBvo.getTradeType());
		article.setRewarded(articleBvo.getRewarded());
		article.setFixImage(articleBvo.getFixImage());
		article.setFixLink(articleBvo.getFixLink());
		article.setHasRedPacket(articleBvo.getHasRedPacket());
		article.setCategorys(articleBvo.getCategorys());
		article.setIsAdvert(articleBvo.getIsAdvert());
		article.setAreaName(articleBvo.getAreaName());
		article.setAreaId(articleBvo.getAreaId());
		article.setDeleted(articleBvo.isDeleted() ? 1 : 0);
		article.setAtUsers(articleBvo.getAtUsers());
		article.setCommentPlaceholder(articleBvo.getCommentPlaceholder());
		article.setJobInfo(articleBvo.getJobInfo());
		article.setTitleTags(articleBvo.getTitleTags());
		article.setCommentSortItems(articleBvo.getCommentSortItems());
		article.setRefreshStatus(articleBvo.getRefreshStatus());
		// lbs is read as a comma-separated pair, longitude then latitude: "120.15,30.28" gives lng
		// 120.15 and lat 30.28. Fewer than two parts leaves both unset, and extra parts are
		// ignored.
		String lbs = articleBvo.getLbs();
		if (StringTools.isNotBlank(lbs)) {
			String[] locs = lbs.split(",");
			if (locs != null && locs.length >= 2) {
				article.setLng(locs[0]);
				article.setLat(locs[1]);
			}
		}

		if (articleBvo.getCreator() != null) {
			article.setCreater(articleBvo.getCreator().getUserId());
		}
		List<ImageInfo> images = articleBvo.getImages();
		// The image map also holds the cover image when only its dimension string is known, which
		// matters for the cover check near the end.
		HashMap<String, ImageInfo> imageMap = genImageInfoMap(articleBvo);
		String articleContent = articleBvo.getContent();
		int type = ArticleContent.getType(articleBvo.getType());
		
		ArticleContent content;
		// A blank body yields an empty content of length 0 and type 0, whatever the bvo type is.
		if (StringTools.isBlank(articleContent)) {
			content = new ArticleContent(0, 0, "", "", imageMap, "", images);
		} else {
			// content type 0: html
			if (type == 0) {
				if (StringTools.isNotBlank(articleContent) && HtmlParser != null) {
					// Content ids are set on the node list before the abstract transform reads it
					// to produce the plain-text summary.
					HtmlDocumentReader htmlDocument = HtmlParser.build(articleContent);
					
					String contentPlainText = null;
					NodeList nodeList = htmlDocument.getNodeList();
					if (nodeList != null) {
						HtmlParser.setContentId(nodeList);
						if (articleAbstractTransform != null) {
							contentPlainText = articleAbstractTransform.transform(nodeList);
						}
					}
					
					// Video hints are taken from the parsed document, before it is serialized and
					// closed, using the image map and the maximum image width.
					VideoHint videoHint = extractVideoInfo(articleBvo, 
							HtmlParser, imageMap, htmlDocument, maxArticleImageWidthPixels);
					
					String transformedContent = HtmlParser.documentToHtmlString(htmlDocument.getDocument());
					// When the source image domain differs from the app's domain, every occurrence
					// in the serialized html is rewritten to the app domain. When the two domains
					// match, the text is left as is.
					String cuttDomain = ImageUrlBuilder.getSourceDomain();
					String appDomain = ImageUrlBuilder.domain();
					if(!cuttDomain.equals(appDomain)){
						transformedContent = transformedContent.replace(cuttDomain, appDomain);
					}
					// The recorded length and raw content come from the original html, while the
					// rendered text is the transformed html. The document is closed only after
					// serialization.
					content = new ArticleContent(articleContent.length(), type,
							articleContent, 
							contentPlainText,
							imageMap, transformedContent, images);
					htmlDocument.close();
					
					// A video hint is attached only if the bvo lists at least one video and the
					// article has a cover image id. This check sees the cover id before the later
					// cover reset can clear it.
					if (videoHint != null) {
						List<VideoBvo> videos = articleBvo.getVideos();
						if (videos != null && !videos.isEmpty()
								&& StringTools.isNotBlank(article.getImageId())) {
							content.setVideoHint(videoHint);
						}
					}
				} else {
					// Without a parser, the html path falls back to empty content but keeps the
					// computed type.
					content = new ArticleContent(0, type, "", "", imageMap, "", images);
				}
			} else {
				// 普通文本
				List<Paragraph> parts = ArticleCommonTransform.split(articleContent);
				String desc = null;
				if (articleAbstractTransform != null) {
					desc = articleAbstractTransform.transform(parts);
				}
				content = new ArticleContent(articleContent.length(), type, 
					articleContent, desc,
					imageMap, parts, images);
			}
		}
		article.setContent(content);
		ArticleStatBvo statBvo = articleBvo.getStat();
		// A missing stat object is replaced by a fresh ArticleStatBvo, so the counts below can be
		// read without null checks.
		if (statBvo == null)
			statBvo = new ArticleStatBvo();
		ArticleStat articleStat = new ArticleStat(statBvo.getViews(),
				statBvo.getLikes(), statBvo.getShares(),
				statBvo.getComments(), statBvo.getSubscribe(),
				statBvo.getAgrees());

		// note
		String note = articleBvo.getNote();

		// A note is kept only when it is non-blank and has a note user; a note without a user is
		// dropped entirely.
		if (StringTools.isNotBlank(note)) {
			UserInfo noteUser = articleBvo.getNoteUser();
			if (noteUser != null) {
				if (note.length() > MAX_NOTE_LENGTH)
					note = note.substring(0, MAX_NOTE_LENGTH) + "...";

				article.setNote(new ArticleNote(note, noteUser.getName(),
						noteUser.getAvatar()));
			}

		}

		int read = articleBvo.getRead();
		int like = articleBvo.getLike();
		int commented = articleBvo.getCommented();
		boolean agreed = articleBvo.isAgreed();
		boolean starred = articleBvo.isStarred();
		// The read and commented counts collapse to booleans (any value above zero means true),
		// while the like value is passed on as an int.
		UserStat userStat = new UserStat(like, read > 0, commented > 0, agreed,
				starred);
		article.setUserStat(userStat);
		List<CommentBvo> comments = articleBvo.getComments();
		if (comments != null) {
			List<ArticleComment> articleComments = transform(comments);
			article.setComment(articleComments);
			// The comment count is raised to at least the number of comments delivered, so a stat
			// of 3 with 5 comments reports 5. A higher stat count is kept.
			if (articleStat.getCommentCount() < articleComments.size())
				articleStat.setCommentCount(articleComments.size());
		}

		article.setStat(articleStat);

		String imageid = article.getImageId();
		// A cover image id with no entry in the image map is cleared, except for category 7. An id
		// resolved only from the dimension string still counts as present.
		if (StringTools.isNotBlank(imageid)) {
			ImageInfo image = imageMap.get(imageid);
			if (image == null) {
				AppLog.d(TAG, "reset article title image");
				AppLog.d(TAG, "article id = " + article.getId());
				AppLog.d(TAG, "cover image id = " + article.getImageId());
				// category 7 keeps its cover image id
				if (article.getCat() != 7)
					article.setImageId("");
			}
		}
		List<VoUserMe> users = articleBvo.getUsers();
		// Users are keyed by user id, so a repeated id keeps the last one. An empty or null list
		// leaves the user map unset.
		if (users != null && users.size() > 0) {
			HashMap<String, User> userMap = new HashMap<>(users.size());
			for (VoUserMe voUserMe : users) {
				userMap.put(voUserMe.getUserId(), new User(voUserMe));
			}
			article.setUsers(userMap);
		}
		return article;
	}

	/**
	 * Indexes the bvo images by image id, with later duplicates replacing earlier ones; a null
	 * list gives an empty map. A non-blank cover id missing from the list is then added from the
	 * dimension string when that parses.
	 */
	public static HashMap<String, ImageInfo> genImageInfoMap(ArticleBvo article) {
		List<ImageInfo> images = article.getImages();
		HashMap<String, ImageInfo> imageMap;
		if (images != null) {
			imageMap = new HashMap<>(images.size() * 2);
			for (ImageInfo imageInfo : images)
				imageMap.put(imageInfo.getImageId(), imageInfo);
		} else
			imageMap = new HashMap<>(0);
		if (StringTools.isNotBlank(article.getImageId()))
			loadImageInfoFromDim(imageMap, article.getImageId(), article);
		return imageMap;
	}

	/**
	 * Adds an ImageInfo for the cover id only when the map lacks it and imgDim splits on a
	 * lowercase x into exactly two parts: "640x480" gives width 640 and height 480. A non-numeric
	 * part throws inside the try, so the put is skipped and no entry is added. "640X480" and
	 * "640x480x2" add nothing.
	 */
	private static void loadImageInfoFromDim(
			HashMap<String, ImageInfo> imageMap, String imageId,
			ArticleBvo article) {
		if (StringTools.isBlank(imageId))
			return;
		ImageInfo ii = imageMap.get(imageId);
		if (ii == null) {
			String imgDim = article.getImgDim();
			if (imgDim != null) {
				String[] dims = imgDim.split("x");
				if (dims != null && dims.length == 2) {
					ii = new ImageInfo();
					try {
						ii.setWidth(Integer.parseInt(dims[0]));
						ii.setHeight(Integer.parseInt(dims[1]));
						ii.setImageId(imageId);
						imageMap.put(imageId, ii);
					} catch (Exception e) {

					}
				}
			}
		}
	}

	/**
	 * Collects video hints from the parsed document and picks one for the article cover image; a
	 * null hint list gives null.
	 */
	private static VideoHint extractVideoInfo(ArticleBvo article,
			HtmlParserImpl htmlParserImpl,
			HashMap<String, ImageInfo> imageInfoMap, HtmlDocumentReader doc, int maxArticleImageWidthPixels) {
		List<VideoHint> videos = htmlParserImpl.extractVideoImage(doc,
				imageInfoMap, maxArticleImageWidthPixels);
		VideoHint videoHint = null;
		if (videos != null) {
			videoHint = getBestVideoHint(videos, article.getImageId());
		}
		return videoHint;
	}

	/**
	 * Returns the valid hint whose image id equals the cover id ignoring case, else the first
	 * valid hint, else null. For hints [invalid, valid "a", valid "COVER"] and cover id "cover",
	 * the loop first holds "a", then switches to "COVER" and stops. Invalid hints are never
	 * chosen.
	 */
	private static VideoHint getBestVideoHint(List<VideoHint> videos,
			String imageid) {
		VideoHint hitVideoHint = null;
		for (VideoHint videoHint : videos) {
			if (videoHint.isValid()) {
				if (hitVideoHint == null) {
					hitVideoHint = videoHint;
				}
				if (StringTools.isNotBlank(imageid)) {
					String vid = videoHint.getImageId();
					if (vid.equalsIgnoreCase(imageid)) {
						hitVideoHint = videoHint;
						break;
					}
				}
			}
		}
		return hitVideoHint;
	}

	/**
	 * Converts each comment in order, one output per input. The list must not be null, which the
	 * article builder checks before calling.
	 */
	public static List<ArticleComment> transform(List<CommentBvo> oldComments) {
		ArrayList<ArticleComment> comments = new ArrayList<>(oldComments.size());
		for (CommentBvo cbvo : oldComments)
			comments.add(transform(cbvo));
		return comments;
	}

	/**
	 * Maps a single comment field by field, scaling the create time by 1000 in long arithmetic
	 * like the article times.
	 */
	public static ArticleComment transform(CommentBvo comment) {
		return new ArticleComment(comment.getId(), comment.getUserId(),
				comment.getName(), comment.getImage(), comment.getText(),
				comment.getSource(), comment.getCreateTime() * 1000L,
				comment.getType(), comment.getSeconds(), comment.getBlocked(),
				comment.getPin(), comment.getQuote(), comment.getFloor(),
				comment.getImages(), comment.getUserLevel(),
				comment.getLikes(), comment.getLiked(), comment.getHot(),
				comment.getDeliberateImage(), comment.getAgreeUsers(),
				comment.getReplies(), comment.getParentCommentId(),
				comment.getBeUsed(), comment.getReplys(),
				comment.getReward(), comment.getAtUsers(),
				comment.getVideo());
	}

}
