/*
 * Mutable model for a submission draft. Constructors fill the Draft base fields plus target,
 * orders and, optionally, entry, showType, itemId or issueId; setters fill the rest as a form is
 * edited. Derived values are computed from the fields at call time: name() falls back to a fixed
 * label when name is blank, clipTagName() joins the clip and tag names, imageResult() summarizes
 * the image list, and hasContact() checks the contact's parts. Setters store the lists they are
 * given and copy nothing.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * 投稿草稿
 */
public class TougaoDraft extends Draft {

	/**
	 * Fixed string codes exposed as constants; none of them is read inside this class.
	 */
	public static final String ENTRY_FIX_NAV_PLUS = "20000";
	public static final String ENTRY_CLIP_BUTTON = "20001";
	public static final String ENTRY_MENU_ITEM = "20002";
	public static final String ENTRY_ISSUE_ITEM = "20003";
	public static final String ENTRY_PUBLISH_ITEM = "20004";

	String target;
	String loc;
	String name;
	Contact contact;
	List<OrderItemMeta> orders;
	String itemId;
	String tagId;
	String clipName;
	String tagName;
	String title;
	List<ImageDraftImpl> images;

	String issueId;

	/**
	 * url类型
	 */
	int urlType;
	String url;
	/**
	 * 标签信息id
	 */
	String tagInfoId;
	ItemLink itemLink;

	/**
	 * 是否来自文章详情中的编辑
	 */
	boolean fromArticleDetailEdit;

	/**
	 * 该草稿是否已保存到数据库
	 */

	boolean isSavedDB;
	List<VideoBvo> videos;
	// 是否匿名
	String anonymous;
	String showType;
	// 投票链接
	String voteUrl;
	// 话题id
	String subjectId;

	public TougaoDraft() {
	}

	/**
	 * Base constructor that every other argument constructor chains to: it passes id, userId and
	 * addFlag to Draft and stores target and orders.
	 */
	public TougaoDraft(long id, String userId, int addFlag, String target,
			List<OrderItemMeta> orders) {
		super(id, userId, addFlag);
		this.target = target;
		this.orders = orders;
	}

	/**
	 * Delegates to the base constructor, then records itemId.
	 */
	public TougaoDraft(long id, String userId, int addFlag, String target,
			List<OrderItemMeta> orders, String itemId) {
		this(id, userId, addFlag, target, orders);
		this.itemId = itemId;
	}

	/**
	 * Sets entry, a field inherited from Draft, after the base constructor runs.
	 */
	public TougaoDraft(long id, String userId, int addFlag, String target,
			String entry, List<OrderItemMeta> orders) {
		this(id, userId, addFlag, target, orders);
		this.entry = entry;
	}

	public TougaoDraft(long id, String userId, int addFlag, String target,
			String entry, String showType, List<OrderItemMeta> orders) {
		this(id, userId, addFlag, target, orders);
		this.entry = entry;
		this.showType = showType;
	}

	/**
	 * Chains through the entry constructor, then adds issueId, so entry, orders and issueId are
	 * all set.
	 */
	public TougaoDraft(long id, String userId, int addFlag, String target,
			String entry, List<OrderItemMeta> orders, String issueId) {
		this(id, userId, addFlag, target, entry, orders);
		this.issueId = issueId;
	}

	public List<OrderItemMeta> getOrders() {
		return orders;
	}

	public void setOrders(List<OrderItemMeta> orders) {
		this.orders = orders;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getClipName() {
		return clipName;
	}

	public void setClipName(String clipName) {
		this.clipName = clipName;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ImageDraftImpl> getImages() {
		return images;
	}

	public void setImages(List<ImageDraftImpl> images) {
		this.images = images;
	}

	public String getLoc() {
		return loc;
	}

	public void setLoc(String loc) {
		this.loc = loc;
	}

	public Contact getContact() {
		return contact;
	}

	/**
	 * True only when a contact exists and at least one of address, name or phone is non-blank; a
	 * contact whose three fields are all blank counts as none.
	 */
	public boolean hasContact() {
		return getContact() != null
				&& (StringUtils.isNotBlank(getContact().getAddress())
						|| StringUtils.isNotBlank(getContact().getName()) || StringUtils
							.isNotBlank(getContact().getPhone()));
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the stored name unless it is blank, so a draft with no name set shows the fixed
	 * submission label.
	 */
	public String name() {
		return StringUtils.isNotBlank(getName()) ? getName() : "投稿";
	}

	/**
	 * Empty unless both target and clipName are non-blank. For example, clipName News with tagId 7
	 * and tagName Local gives News/Local, while a blank tagId or tagName gives just News.
	 */
	public String clipTagName() {
		String clipTagName = "";
		if (StringUtils.isNotBlank(getTarget()) && StringUtils.isNotBlank(getClipName())) {
			clipTagName = getClipName();
			if (StringUtils.isNotBlank(getTagId()) && StringUtils.isNotBlank(getTagName())) {
				clipTagName += "/" + getTagName();
			}
		}
		return clipTagName;
	}

	public DraftType type() {
		return DraftType.tougao;
	}

	/**
	 * Uses the first image's path and local field with the total count, or returns null when
	 * images is null or empty.
	 */
	public ImageResult imageResult() {
		if (images != null && !images.isEmpty())
			return new ImageResult(images.get(0).getPath(),
					images.get(0).local, images.size());
		else
			return null;
	}

	public String getIssueId() {
		return issueId;
	}

	public void setIssueId(String issueId) {
		this.issueId = issueId;
	}

	public int getUrlType() {
		return urlType;
	}

	public void setUrlType(int urlType) {
		this.urlType = urlType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTagInfoId() {
		return tagInfoId;
	}

	public void setTagInfoId(String tagInfoId) {
		this.tagInfoId = tagInfoId;
	}

	public ItemLink getItemLink() {
		return itemLink;
	}

	public void setItemLink(ItemLink itemLink) {
		this.itemLink = itemLink;
	}

	public boolean isFromArticleDetailEdit() {
		return fromArticleDetailEdit;
	}

	public void setFromArticleDetailEdit(boolean fromArticleDetailEdit) {
		this.fromArticleDetailEdit = fromArticleDetailEdit;
	}

	/**
	 * Only reflects what callers set through setSavedDB; nothing in this class changes it.
	 */
	public boolean isSavedDB() {
		return isSavedDB;
	}

	public void setSavedDB(boolean isSavedDB) {
		this.isSavedDB = isSavedDB;
	}

	public List<VideoBvo> getVideos() {
		return videos;
	}

	public void setVideos(List<VideoBvo> videos) {
		this.videos = videos;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getVoteUrl() {
		return voteUrl;
	}

	public void setVoteUrl(String voteUrl) {
		this.voteUrl = voteUrl;
	}

	/**
	 * Anonymity is kept as a String, not a boolean, and is returned as stored.
	 */
	public String getIsAnonymity() {
		return anonymous;
	}

	public void setIsAnonymity(String anonymous) {
		this.anonymous = anonymous;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}
}
