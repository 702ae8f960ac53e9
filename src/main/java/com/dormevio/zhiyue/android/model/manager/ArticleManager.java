/*
 * Keeps an in-memory article cache and offers static helpers that update an article's user state
 * together with its like or agree count when the user likes, stars or agrees.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMap;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringTools;

import java.util.ArrayList;
import java.util.List;

public class ArticleManager {
	ArticleMap articles;

	public ArticleManager() {
		articles = new ArticleMap(100);
	}

	public Article get(String id) {
		return articles.get(id);
	}

	public Article put(Article article) {
		return articles.put(article);
	}

	/**
	 * Updates the liked flag and shifts the like count by the change. Going from 0 to 1 adds one;
	 * going from 1 to 0 subtracts one and returns true; 1 to 1 or 0 to 0 leaves the count
	 * unchanged. A null article or missing stats returns false.
	 */
	public static boolean setUserLikedOnly(Article article, int liked) {
		boolean cancelAgree = false;
		if (article == null)
			return cancelAgree;
		UserStat userStat = article.getUserStat();
		ArticleStat articleStat = article.getStat();
		if (articleStat == null || userStat == null)
			return cancelAgree;
		int oldLike = userStat.getLiked();
		userStat.setLiked(liked);
		int likeCount = articleStat.getLikeCount();
		if (liked == 1)
			likeCount++;
		if (oldLike == 1) {
			likeCount--;
			if (liked == 0)
				cancelAgree = true;
		}
		articleStat.setLikeCount(likeCount);
		return cancelAgree;
	}

	/**
	 * Sets starred to the opposite of cancelStar without touching any count. Returns true only
	 * when starring an article that has both stat objects.
	 */
	public static boolean setUserStar(Article article, boolean cancelStar) {
		if (article == null)
			return false;
		UserStat userStat = article.getUserStat();
		ArticleStat articleStat = article.getStat();
		if (articleStat == null || userStat == null)
			return false;
		userStat.setStarred(!cancelStar);		
		if(!cancelStar)
			return true;
		return false;
	}

	/**
	 * user must not be null, since its id is read before the stat check. Cancelling lowers the
	 * agree count, removes every agree user with the same id and returns true. Agreeing raises the
	 * count and puts the user first, creating and setting a new list when none exists.
	 */
	public static boolean setUserAgree(Article article, boolean cancelAgree,
			User user) {
		boolean cancelLike = false;
		if (article == null)
			return cancelLike;
		List<AgreeUser> agreeUsers = article.getAgreeUsers();
		String userId = user.getId();
		String userAvatar = user.getAvatar();
		AgreeUser agreeUser = new AgreeUser();
		agreeUser.setUserId(userId);
		agreeUser.setAvatar(userAvatar);
		UserStat userStat = article.getUserStat();
		ArticleStat articleStat = article.getStat();
		if (articleStat == null || userStat == null)
			return cancelLike;
		userStat.setAgreed(!cancelAgree);
		int agreeCount = articleStat.getAgrees();
		if (cancelAgree) {
			agreeCount--;
			if (agreeUsers != null && agreeUsers.size() > 0) {
				// Matches are collected first and removed afterwards, so the loop never modifies
				// the list it iterates.
				List<AgreeUser> aus = new ArrayList<>();
				for (AgreeUser au : agreeUsers) {
					if (StringTools.equals(au.getUserId(), agreeUser.getUserId())) {
						aus.add(au);
					}
				}
				agreeUsers.removeAll(aus);
			}
			
			cancelLike = true;
		} else {
			agreeCount++;
			if (agreeUsers == null) {
				agreeUsers = new ArrayList<>();
				agreeUsers.add(agreeUser);
				article.setAgreeUsers(agreeUsers);
			} else
				agreeUsers.add(0, agreeUser);
		}
		articleStat.setAgrees(agreeCount);
		return cancelLike;
	}

}
