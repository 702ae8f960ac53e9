/*
 * Holds a page of contributions built from a ContribWithUserBvo, along with a paging cursor and
 * feedback counts. Each item that add builds goes through a static ContribItemMap shared by every
 * instance, and the item that map returns is the one stored in the list. delete removes an entry
 * from both this list and that map, and the static get reads items back from the map by id. The
 * constructor sets the image width before calling add, because add passes that width to
 * ContribItem.build.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 文章列表
 * 
 */
public class ContribList extends ArrayList<ContribItem> {

	/**
	 * Shared by all instances: add and delete go through it, and the static get reads from it.
	 */
	private static ContribItemMap contribItemMap = new ContribItemMap();

	private int maxArticleImageWidthPixels;

	/**
	 * Starts as an empty string; noMore treats "-1" as the end of paging.
	 */
	private String next = "";

	private MyFeedback counts;

	public ContribList() {
	}

	public ContribList(ContribWithUserBvo vo, HtmlParserImpl htmlParser, int maxArticleImageWidthPixels) {
		// Must be set before add, which passes this width to ContribItem.build for every item.
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
		add(vo, htmlParser);
		if (vo != null) {
			this.next = vo.getNext();
			this.counts = vo.getCounts();
		}
	}

	public void removeContribByUser(String user) {
		Iterator<ContribItem> iterator = iterator();
		while (iterator.hasNext()) {
			ContribItem next = iterator.next();
			// Drops every item whose creator matches, removing through the iterator so the loop
			// can continue.
			if (StringUtils.equals(next.getCreater(), user))
				iterator.remove();
		}
	}

	/**
	 * Removes only the first item with this id, also deletes it from the shared map, and returns
	 * true; returns false when nothing matches.
	 */
	public boolean delete(String cmId) {
		for (int i = 0; i < size(); i++) {
			if (StringUtils.equals(this.get(i).getId(), cmId)) {
				this.remove(i);
				contribItemMap.delete(cmId);
				return true;
			}
		}

		return false;
	}

	/**
	 * Reads from the shared map, so it finds items added through any instance.
	 */
	public static ContribItem get(String id) {
		return contribItemMap.get(id);
	}

	public MyFeedback getCounts() {
		return counts;
	}

	public void setCounts(MyFeedback counts) {
		this.counts = counts;
	}

	public String getNext() {
		return next;
	}

	public boolean noMore() {
		return next.equalsIgnoreCase("-1");
	}

	public void remove(String target) {
		for (int i = 0; i < size(); i++) {
			if (get(i).getId().equals(target)) {
				this.remove(i);
			}
		}
	}

	public void add(ContribWithUserBvo vo, HtmlParserImpl htmlParser) {
		List<ContribBvo> bvos = vo.getContribs();
		HashMap<String, UserInfo> createrMap = vo.getCreaterMap();

		if (bvos != null) {
			for (ContribBvo bvo : bvos) {
				// A contribution is skipped when its creator has no entry in the creater map, or
				// when build returns null.
				UserInfo uInfo = createrMap.get(bvo.getCreator());
				if (uInfo != null) {
					ContribItem item = ContribItem.build(bvo, htmlParser, uInfo.getName(), uInfo.getLevel(),
							uInfo.getRole(), uInfo.getRoleTitle(), uInfo.getAvatar(), uInfo.getBlocked(),
							maxArticleImageWidthPixels);
					// The stored item is whatever the shared map returns for the built one.
					if (item != null)
						add(contribItemMap.add(item));
				}
			}
			// Cursor and counts are replaced only when the response carries a contribution list.
			this.next = vo.getNext();
			this.counts = vo.getCounts();
		}
	}

}
