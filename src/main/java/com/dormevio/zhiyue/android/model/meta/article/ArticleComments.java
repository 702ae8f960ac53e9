/*
 * Holds one page of an article's comments with a next cursor, a total and the users who wrote
 * them, plus hot comments and grab winners. setUsers, setGrabUsers and setHot each index the user
 * list by id and attach the matching UserInfo to comments. So items must be set before setUsers,
 * and users before setHot, or the lookups find nothing to match.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ArticleComments {

	List<ArticleComment> items;
	String total;
	String next;
	int likes;
	List<UserInfo> users;
    List<GrabWinnerMeta> winners;
    List<ArticleComment> hot;

	/**
	 * Leaves items null, so size() and get() fail until setItems runs; the list constructor puts
	 * an empty list in place of null.
	 */
	public ArticleComments() {
	}

	public ArticleComments(List<ArticleComment> items) {
		this.items = items == null ? new ArrayList<ArticleComment>(0) : items;
	}

	public int size() {
		return items.size();
	}

	public ArticleComment get(int idx) {
		return items.get(idx);
	}

	public List<ArticleComment> getItems() {
		return items;
	}

	public void setItems(List<ArticleComment> items) {
		this.items = items;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getNext() {
		return next;
	}

	/**
	 * Parses the cursor: "20" gives 20, while a non-numeric string or null makes Long.valueOf
	 * throw NumberFormatException, which yields -1.
	 */
	public long getLongNext() {
		try {
			return Long.valueOf(next);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public void setNext(String next) {
		this.next = next;
	}

	public List<UserInfo> getUsers() {
		return users;
	}

	public void setUsers(List<UserInfo> users) {
		this.users = users;

		// Blank user ids are skipped, and a later user with the same id replaces an earlier one in
		// the map.
		Map<String, UserInfo> userMap = new TreeMap<String, UserInfo>();
		if (users != null) {
			for (UserInfo user : users)
				if (StringUtils.isNotBlank(user.getUserId()))
					userMap.put(user.getUserId(), user);
		}

		// Only comments with a non-blank userImageId are matched, by creater; the rest, and those
		// whose creater has no user, keep whatever user they had.
		if (items != null)
			for (ArticleComment item : items)
				if (StringUtils.isNotBlank(item.getUserImageId())) {
					UserInfo user = userMap.get(item.getCreater());
					if (user != null) {
						item.setUser(user);
					}
				}
	}
	
	public void setGrabUsers(List<UserInfo> users,String regionName) {
        this.users = users;

        Map<String, UserInfo> userMap = new TreeMap<String, UserInfo>();
        if (users != null) {
            for (UserInfo user : users)
                if (StringUtils.isNotBlank(user.getUserId()))
                    userMap.put(user.getUserId(), user);
        }

        // Unlike setUsers, this matches on a non-blank creater and also copies the user's name and
        // avatar onto the comment.
        if (items != null)
            for (ArticleComment item : items)
                if (StringUtils.isNotBlank(item.getCreater())) {
                    UserInfo user = userMap.get(item.getCreater());
                    if (user != null) {
                    	
                    	// The region is set on the shared UserInfo object, so every comment by
                    	// that user sees it; a blank regionName leaves the region unchanged.
                    	if(StringUtils.isNotBlank(regionName)){
                    		PortalRegion portalRegion = new PortalRegion();
                    		portalRegion.setName(regionName);
                    		user.setRegion(portalRegion);
                    	}
                        item.setUser(user);
                        item.setUserName(user.getName());
                        item.setUserImageId(user.getAvatar());
                    }
                }
    }

	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

    public List<GrabWinnerMeta> getWinners() {
        return winners;
    }

    public void setWinners(List<GrabWinnerMeta> winners) {
        this.winners = winners;
    }

    public List<ArticleComment> getHot() {
        return hot;
    }

    public void setHot(List<ArticleComment> hot) {
        this.hot = hot;

        // Uses users as currently stored, so if neither setUsers nor setGrabUsers has run, the map
        // stays empty and no hot comment gets a user.
        Map<String, UserInfo> userMap = new TreeMap<String, UserInfo>();
        if (users != null) {
            for (UserInfo user : users)
                if (StringUtils.isNotBlank(user.getUserId()))
                    userMap.put(user.getUserId(), user);
        }

        if (hot != null)
            for (ArticleComment item : hot)
                if (StringUtils.isNotBlank(item.getUserImageId())) {
                    UserInfo user = userMap.get(item.getCreater());
                    if (user != null) {
                        item.setUser(user);
                    }
                }
    }
}
