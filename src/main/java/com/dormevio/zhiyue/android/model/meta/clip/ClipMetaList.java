/*
 * Turns a flat list of ClipMeta entries into a navigation model. The constructor drops unusable
 * entries and records special values (contribution and chatting titles, the service-provider flag,
 * and the expert, job, jiaoYou and center entries). It indexes each remaining entry by id in
 * clipMap, then places it in the list itself, moreClip, a footer set that becomes fixClip,
 * cTimeClips or fixCollectionClip, depending on showAll and regionDisplay. Id lookups go through
 * clipMap, so they also find entries that were kept out of every list. Getters hand out the live
 * internal lists rather than copies.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 列表数据模型，顶部渠道数据模型
 */
public class ClipMetaList extends ArrayList<ClipMeta> {

	private ArrayList<ClipMeta> moreClip = new ArrayList<ClipMeta>();
	private List<ClipMeta> fixClip = new CopyOnWriteArrayList<ClipMeta>();
	private ArrayList<ClipMeta> cTimeClips = new ArrayList<>();

	private Map<String, ClipMeta> clipMap = new HashMap<String, ClipMeta>();
	private boolean forbidContrib = true;
	private String contribTitle;
	private String chattingTitle;
	private LinkedList<ClipMeta> fixCollectionClip = new LinkedList<ClipMeta>();
	private ClipMeta expertClipMeta;

	private ClipMeta jobClipMeta;

	private boolean enableServiceProvider = false;

	private ClipMeta jiaoYouClipMeta;
	Map<String, ClipMeta> groupClips;
	private ClipMeta centerClipMeta;

	public List<ClipMeta> dumpList() {
		// Capacity is the sum of the three parts, so the copy never grows. Entries come in the
		// order main list, then moreClip, then fixClip.
		ArrayList<ClipMeta> list = new ArrayList<ClipMeta>(size() + moreClip.size() + fixClip.size());
		list.addAll(this);
		list.addAll(moreClip);
		list.addAll(fixClip);
		return list;
	}

	/**
	 * showAll is checked before regionDisplay. In showAll mode only the listed types reach the
	 * main list, and moreClip, fixClip and fixCollectionClip stay empty.
	 */
	public ClipMetaList(List<ClipMeta> list, boolean showAll, boolean regionDisplay) {
		List<ClipMeta> footerClips = new ArrayList<ClipMeta>();
		for (ClipMeta clipMeta : list) {
			//如果数据为空   跳过
			if (clipMeta == null) {
				continue;
			}
			int type = clipMeta.getColumnType();
			if (type == 48) {
				continue;
			}
			// 屏蔽不受支持的订阅类型
			if (ClipMeta.toSubType(clipMeta.getSub()) == ClipMeta.SubType.MAX) {
				continue;
			}
			// When several entries share one of these types, the last one wins for the title.
			switch (type) {
				case 4:
					contribTitle = clipMeta.getName();
					forbidContrib = false;
					break;
				case 6:
					chattingTitle = clipMeta.getName();
					break;
				case 27:
					enableServiceProvider = true;
					break;
			}
			if (type == 41) {
				expertClipMeta = clipMeta;
			}

			if (type == 0 && clipMeta.getSub() == 9) {
				jobClipMeta = clipMeta;
			}

			if (type == 39) {
				jiaoYouClipMeta = clipMeta;
			}
			// The entry goes into the map before any placement filter runs, so getClip still finds
			// entries skipped below. A duplicate id replaces the earlier entry.
			clipMap.put(clipMeta.getId(), clipMeta);

			if (showAll) {
				// 只保留类型 0-4、6、10、11、16、17
				if (type != 6
						&& (type < 0 || type > 4)
						&& type != 10
						&& type != 11
						&& type != 16
						&& type != 17) {
					continue;
				}

				add(clipMeta);
				continue;
			}
			if (regionDisplay) {
				// A type 37 entry is recorded in cTimeClips and then still goes through normal
				// placement.
				if (type == 37) {
					cTimeClips.add(clipMeta);
				}

				// Type 7 entries stop here, so they reach neither the lists nor fixCollectionClip.
				if (type == 7) {
					//不在导航中显示
					continue;
				}

				// The last entry with centerPos 1 becomes the center entry. It is kept out of
				// normal placement and fixCollectionClip and is added to the footer after the
				// loop.
				if (clipMeta.getCenterPos() == 1) {
					centerClipMeta = clipMeta;
					continue;
				}

				//hpos
				int hpos = clipMeta.getHpos();
				// hpos 0 goes to the main list and hpos 10 or more goes to moreClip. Any other
				// hpos goes to the footer if FixNavFooter accepts the type, and to moreClip
				// otherwise. For example, a footer-type entry with hpos 3 becomes a footer, and
				// one with hpos 12 goes to moreClip.
				switch (hpos) {
					case 0:
						add(clipMeta);
						break;
					default:
						if (hpos >= 10)
							moreClip.add(clipMeta);
						else if (FixNavFooter.isFooterType(type)) {
							footerClips.add(clipMeta);
						} else {
							moreClip.add(clipMeta);
						}
						break;
				}
				// Every region-mode entry that reaches this point, wherever it was placed, is
				// offered to fixCollectionClip.
				addFixCollectionClipSortByLnkPos(clipMeta);

			} else {
				// Outside region mode, types 12 to 15 and 19 to 21 are dropped and every other
				// type is appended.
				switch (type) {
					case 12:
					case 13:
					case 14:
					case 15:
					case 19:
					case 20:
					case 21:
						continue;
				}

				add(clipMeta);
			}
		}

		// The center entry is forced to hpos 3 and inserted at index min(2, size). The sort below
		// is stable, so the insertion point only decides ties. With footer hpos [3, 1], the center
		// lands at index 2 and the sorted order is 1, 3, center.
		if (centerClipMeta != null) {
			centerClipMeta.setHpos(3);
			footerClips.add(Math.min(2, footerClips.size()), centerClipMeta);
		}
		if (footerClips != null && footerClips.size() > 0) {
			//先对fixClip中的ClipMeta.hpos进行排序
			Collections.sort(footerClips, new Comparator<ClipMeta>() {
				@Override
				public int compare(final ClipMeta d1, final ClipMeta d2) {
					return Integer.compare(d1.getHpos(), d2.getHpos());
				}
			});
			// fixClip ends up in ascending hpos order and is filled only here.
			fixClip.addAll(footerClips);
		}
	}

	/**
	 * Keeps fixCollectionClip ascending by lnkPos. A new entry goes before the first one with a
	 * strictly greater lnkPos, so equal values keep arrival order. With lnkPos 1, 3, 5, a new 3
	 * goes before 5. Entries with lnkPos of 0 or less are never added.
	 */
	private void addFixCollectionClipSortByLnkPos(ClipMeta clipMeta) {
			if (clipMeta.getLnkPos() <= 0 ) {
			return;
		}
		if (filterCollectionClip(clipMeta)) {
			return;
		}

		if (fixCollectionClip.size() == 0) {
			fixCollectionClip.add(clipMeta);
		} else {
			for (int i = 0; i < fixCollectionClip.size(); i++) {
				if (fixCollectionClip.get(i).getLnkPos() > clipMeta.getLnkPos()) {
					fixCollectionClip.add(i, clipMeta);
					return;
				}
			}
			fixCollectionClip.addLast(clipMeta);
		}
	}

	public ClipMeta getCenterClipMeta() {
		return centerClipMeta;
	}

	/**
	 * Returns true to exclude an entry. Entries whose sub is not NO_SUB are excluded, and type 37
	 * is kept. Other entries are kept only when contrib is 1, or when contrib is nonzero and type
	 * is 0.
	 */
	private boolean filterCollectionClip(ClipMeta menuClip) {

		if (!ClipMeta.toSubType(menuClip.getSub()).equals(ClipMeta.SubType.NO_SUB)) {
			return true;
		}

		if (menuClip.getType() == 37) {
			return false;
		}

		if (menuClip.getContrib() != 1 && (menuClip.getContrib() == 0 || menuClip.getType() != 0)) {
			return true;
		}
		return false;

	}

	public boolean isForbidContrib() {
		return forbidContrib;
	}

	public boolean isEnableServiceProvider() {
		return enableServiceProvider;
	}

	public List<ClipMeta> getFixClip() {
		return fixClip;
	}

	//返回hpos最小的固定位置ClipMeta
	public ClipMeta getFirstFixClip() {
		ClipMeta returnObj = null;
		for (ClipMeta clip : fixClip) {
			if (returnObj == null) {
				returnObj = clip;
			} else if (returnObj != null && returnObj.getHpos() > clip.getHpos()) {
				returnObj = clip;
			}

		}

		return returnObj;
	}

	public ArrayList<ClipMeta> getMoreClip() {
		return moreClip;
	}

	public String getContribTitle() {
		return contribTitle;
	}

	public String getChattingTitle() {
		return chattingTitle;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ClipMetaList)) {
			return false;
		}
		ClipMetaList another = (ClipMetaList) o;
		if (size() != another.size()) {
			return false;
		}
		if (getMoreClip().size() != another.getMoreClip().size()) {
			return false;
		}
		if (getFixClip().size() != another.getFixClip().size()) {
			return false;
		}

		for (ClipMeta clipMeta : another) {
			if (!contains(this, clipMeta)) {
				return false;
			}
		}
		for (ClipMeta clipMeta : moreClip) {
			if (!contains(another.getMoreClip(), clipMeta)) {
				return false;
			}
		}
		for (ClipMeta clipMeta : fixClip) {
			if (!contains(another.getFixClip(), clipMeta)) {
				return false;
			}
		}

		return true;
	}

	public boolean inMore(String clipId) {
		return contains(moreClip, clipId);
	}

	public boolean inFix(String clipId) {
		return contains(fixClip, clipId);
	}

	/**
	 * Matches by getId().equals(clipId) against every entry in the given list.
	 */
	private static boolean contains(List<ClipMeta> moreClip, String clipId) {
		for (ClipMeta clipMeta : moreClip) {
			if (clipMeta.getId().equals(clipId)) {
				return true;
			}
		}
		return false;
	}

	private static boolean contains(List<ClipMeta> moreClip, ClipMeta clipMeta) {
		for (ClipMeta another : moreClip) {
			if (another.equals(clipMeta)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Also finds entries that were filtered out of all lists, because clipMap is filled before
	 * placement.
	 */
	public ClipMeta getClip(String clipId) {
		if (clipId == null) {
			return null;
		}
		if (clipMap == null) {
			return null;
		}

		return clipMap.get(clipId);
	}

	public ClipMeta getGroupClip(String clipId) {
		if (clipId == null) {
			return null;
		}

		return groupClips.get(clipId);
	}

	/**
	 * Returns an empty string for a null id or an id not in clipMap.
	 */
	public String getClipName(String clipId) {
		if (clipId == null) {
			return "";
		}

		ClipMeta clipMeta = clipMap.get(clipId);
		if (clipMeta == null) {
			return "";
		}

		return clipMeta.getName();
	}

	/**
	 * 获取ClipMeta标签名字
	 *
	 * @param clipId ClipMeta id
	 * @param tagId  ClipMeta标签id
	 * @return 标签名字
	 */
	public String getTagName(String clipId, String tagId) {

		if (StringUtils.isBlank(clipId) || StringUtils.isBlank(tagId)) {
			return "";
		}

		ClipMeta clipMeta = clipMap.get(clipId);

		if (clipMeta == null) {
			return "";
		}

		List<ClipMeta.Tag> tags = clipMeta.getTags();

		if (tags == null) {
			return "";
		}

		for (ClipMeta.Tag tag : tags) {
			if (StringUtils.equals(tagId, tag.getId())) {
				return tag.getName();
			}
		}

		return "";
	}

	/**
	 * Only the main list is scanned; moreClip and fixClip are not.
	 */
	public List<ClipMeta> getShopClips() {
		List<ClipMeta> shop = new ArrayList<ClipMeta>();
		for (ClipMeta clipMeta : this) {
			if (ClipMeta.toSubType(clipMeta.getSub()).equals(ClipMeta.SubType.ORDER)) {
				shop.add(clipMeta);
			}
		}
		return shop;
	}

	/**
	 * Returns the first main-list entry with template 9, or null if there is none.
	 */
	public ClipMeta getSecondHandClip() {
		for (ClipMeta clipMeta : this) {
			if (clipMeta.getTemplate() == 9) {
				return clipMeta;
			}
		}
		return null;
	}

	public List<ClipMeta> getProductClips() {
		List<ClipMeta> shop = new ArrayList<>();
		for (ClipMeta clipMeta : this) {
			if (ClipMeta.toSubType(clipMeta.getSub()).equals(ClipMeta.SubType.PRODUCT)) {
				shop.add(clipMeta);
			}

		}
		return shop;
	}

	/**
	 * Returns the first main-list entry whose type is 38, or null.
	 */
	public ClipMeta getMutualClip() {
		for (ClipMeta clipMeta : this) {
			if (!TextUtils.isEmpty(String.valueOf(clipMeta.getType()))) {
				if (clipMeta.getType() == 38) {
					return clipMeta;
				}
			}
		}

		return null;
	}

	public ClipMeta getJiaoYouClip() {
		return jiaoYouClipMeta;
	}

	/**
	 * Returns the entry cached by the constructor. Otherwise it scans the main list by getType,
	 * caches the first type 41 match and returns it, or returns null.
	 */
	public ClipMeta getExpertClipMeta() {

		if (expertClipMeta != null) {
			return expertClipMeta;
		}

		for (ClipMeta clipMeta : this) {
			if (clipMeta.getType() == 41) {
				expertClipMeta = clipMeta;
				return expertClipMeta;
			}
		}

		return expertClipMeta;
	}

	/**
	 * Same caching as getExpertClipMeta, matching type 0 with sub 9.
	 */
	public ClipMeta getJobClipMeta() {

		if (jobClipMeta != null) {
			return jobClipMeta;
		}

		for (ClipMeta clipMeta : this) {
			if (!TextUtils.isEmpty(String.valueOf(clipMeta.getType()))) {
				if (clipMeta.getType() == 0
						&& clipMeta.getSub() == 9) {
					jobClipMeta = clipMeta;
					return jobClipMeta;
				}
			}
		}

		return jobClipMeta;
	}

	public LinkedList<ClipMeta> getFixCollectionClip() {
		return fixCollectionClip;
	}

	/**
	 * Replaces the whole list object that getFixCollectionClip returns.
	 */
	public void setFixCollectionClip(LinkedList<ClipMeta> fixCollectionClip) {
		this.fixCollectionClip = fixCollectionClip;
	}

	public ArrayList<ClipMeta> getcTimeClips() {
		return cTimeClips;
	}


}
