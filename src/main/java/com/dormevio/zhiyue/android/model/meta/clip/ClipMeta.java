/*
 * Holds one clip as the server describes it: its display texts and images, int flags and
 * positions, a string parameter map, its tag and tab lists, and the hint and tip for its post
 * form. Most fields have only getters. Setters exist for id, name, image, itemId, type, hpos,
 * other, fixImage and fixLink. getTag finds a tag by id, and the static toSubType maps an int to a
 * SubType, falling back to MAX.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import java.util.List;
import java.util.Map;

/**
 * A clip (column) of the app as the server sends it: its name, look, sub type, tags and tabs.
 */
public class ClipMeta implements java.io.Serializable {
	private String fixImage;
	private FixLink fixLink;
	private String popLink;
	private int centerPos;
	private String checkIcon;
	private int columnType;
	private int contrib;
	private String desc;
	private int editable;
	private String firstTag;
	private String headgearImageId;
	private int hpos;
	private String htext;
	private String id;
	private String image;
	private int isVideoClip;
	private String itemId;
	private int jobHelper;
	private int lnkPos;
	private String name;
	/**
	 * The map is null unless filled, and getParams returns this same instance, so a caller that
	 * changes it changes this object.
	 */
	private Map<String, String> params;
	private String plugin;
	private PostContentPlaceholder postContentPlaceholder;
	private PostTip postTip;
	private int showType;
	private int sort;
	/**
	 * An int ordinal; toSubType turns such a value into a SubType, and any out-of-range value
	 * becomes MAX.
	 */
	private int sub;
	private List<ClipMeta.Tab> tabs;
	/**
	 * Null unless filled; getTag returns null when the list is null.
	 */
	private List<ClipMeta.Tag> tags;
	private int template;
	private int type;
	private String unCheckIcon;
	private String url;
	private boolean lbs;
	private boolean noneAll;
	private boolean product;
	private boolean shop;
	private String other;


	/**
	 * Leaves every field at its default: null references, 0 for ints and false for booleans.
	 */
	public ClipMeta() {
	}

	/**
	 * Sets only id, name and image, so tags, tabs and params stay null and getTag returns null for
	 * any id.
	 */
	public ClipMeta(String id, String name, String image) {
		this.id = id;
		this.name = name;
		this.image = image;
	}

	public int getCenterPos() {
		return centerPos;
	}

	public String getCheckIcon() {
		return checkIcon;
	}

	public int getColumnType() {
		return columnType;
	}

	public int getContrib() {
		return contrib;
	}

	public String getDesc() {
		return desc;
	}

	public int getEditable() {
		return editable;
	}

	public String getFirstTag() {
		return firstTag;
	}

	public String getHeadgearImageId() {
		return headgearImageId;
	}

	public int getHpos() {
		return hpos;
	}

	public void setHpos(int hpos) {
		this.hpos = hpos;
	}

	public String getHtext() {
		return htext;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getIsVideoClip() {
		return isVideoClip;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public int getJobHelper() {
		return jobHelper;
	}

	public int getLnkPos() {
		return lnkPos;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public String getPlugin() {
		return plugin;
	}

	public PostContentPlaceholder getPostContentPlaceholder() {
		return postContentPlaceholder;
	}

	public PostTip getPostTip() {
		return postTip;
	}

	public int getShowType() {
		return showType;
	}

	public int getSort() {
		return sort;
	}

	public int getSub() {
		return sub;
	}

	public List<ClipMeta.Tab> getTabs() {
		return tabs;
	}

	public List<ClipMeta.Tag> getTags() {
		return tags;
	}

	public int getTemplate() {
		return template;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUnCheckIcon() {
		return unCheckIcon;
	}

	public String getUrl() {
		return url;
	}

	public boolean isLbs() {
		return lbs;
	}

	public boolean isNoneAll() {
		return noneAll;
	}

	public boolean isProduct() {
		return product;
	}

	public boolean isShop() {
		return shop;
	}

	public void setOther(String other) {
		this.other = other;
	}

	/**
	 * The tag with this id, or null.
	 */
	public Tag getTag(String tagId) {
		// A null list or a null id ends the search at once with null, before any tag is looked at.
		if (tags == null || tagId == null)
			return null;
		for (Tag tag : tags) {
			// Calls equals on tagId, so a tag whose own id is null never matches and never throws.
			// With duplicate ids, the first one in list order wins.
			if (tagId.equals(tag.getId()))
				return tag;
		}
		return null;
	}

	/**
	 * The sub type with this ordinal; any other value gives MAX.
	 */
	public static SubType toSubType(int sub) {
		// values() returns a fresh array on each call, indexed by ordinal.
		SubType[] types = SubType.values();
		// MAX is itself ordinal 9, so 9 and every out-of-range value both map to MAX. For example,
		// 3 gives GROUP, while 10 and -1 give MAX.
		if (sub < 0 || sub >= types.length)
			return SubType.MAX;
		return types[sub];
	}

	/**
	 * The hint shown in the empty text box when posting to the clip.
	 */
	public static class PostContentPlaceholder implements java.io.Serializable {
		private String contentText;

		public String getContentText() {
			return contentText;
		}

		public void setContentText(String contentText) {
			this.contentText = contentText;
		}
	}

	/**
	 * The tip shown above the post form of the clip: its text with an icon before and after it.
	 */
	public static class PostTip implements java.io.Serializable {
		private String text;
		private String frontIcon;
		private String rearIcon;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getFrontIcon() {
			return frontIcon;
		}

		public void setFrontIcon(String frontIcon) {
			this.frontIcon = frontIcon;
		}

		public String getRearIcon() {
			return rearIcon;
		}

		public void setRearIcon(String rearIcon) {
			this.rearIcon = rearIcon;
		}
	}

	/**
	 * What a clip holds besides plain articles; the server sends the ordinal.
	 */
	public enum SubType {
		/**
		 * The order is the mapping. toSubType indexes values() by the server's number, so
		 * inserting or moving a constant shifts every value after it.
		 */
		NO_SUB, ORDER, COUPON, GROUP, PRODUCT, SP, NEW_PRODUCT, JOB, SECONDHAND, MAX
	}

	/**
	 * A tag of a clip: its id, name and icon.
	 */
	public static class Tag implements java.io.Serializable {
		private String id;
		private String name;
		private String icon;

		public Tag() {
		}

		/**
		 * icon stays null with this constructor.
		 */
		public Tag(String id, String name) {
			this.id = id;
			this.name = name;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}
	}

	/**
	 * A tab of a clip: its name and the sort it lists by.
	 */
	public static class Tab implements java.io.Serializable {
		private String name;
		/**
		 * Held as text, unlike ClipMeta's int sort field.
		 */
		private String sort;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSort() {
			return sort;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}
	}

	public String getFixImage() {
		return fixImage;
	}

	public FixLink getFixLink() {
		return fixLink;
	}

	public String getPopLink() {
		return popLink;
	}

	public void setFixImage(String fixImage) {
		this.fixImage = fixImage;
	}

	public void setFixLink(FixLink fixLink) {
		this.fixLink = fixLink;
	}
}
