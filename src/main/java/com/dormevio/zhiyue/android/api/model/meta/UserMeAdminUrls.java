/*
 * Holds server-provided URLs for user administration and help pages: reporting, the article
 * template, moving a user to a category, invitations, score and experience rules, lifting a block,
 * and authentication. Each value is a string stored and returned unchanged by its own getter and
 * setter, with no URL check. Any entry never set stays null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserMeAdminUrls implements Serializable{

	private String blocking;   //提交用户举报   
	private String articleMC;  //文章模板
	private String move;   //移动用户到分类
	private String invateUrl;   //用户邀请
	private String informUrl;   //举报url
	private String scoreRulesUrl;   //积分规则
	private String exprRulesUrl;   //经验规则
	private String removeBlocking;   //解除黑名单
	/**
	 * Stored and read like the other entries; no method here derives it from or links it to
	 * another field.
	 */
	private String authUrl;

	/**
	 * @return the authUrl
	 */
	public String getAuthUrl() {
		return authUrl;
	}

	/**
	 * @param authUrl the authUrl to set
	 */
	public void setAuthUrl(String authUrl) {
		this.authUrl = authUrl;
	}

	/**
	 * @return the blocking
	 */
	public String getBlocking() {
		return blocking;
	}

	/**
	 * @param blocking the blocking to set
	 */
	public void setBlocking(String blocking) {
		this.blocking = blocking;
	}

	public String getArticleMC() {
		return articleMC;
	}

	public void setArticleMC(String articleMC) {
		this.articleMC = articleMC;
	}

	public String getMove() {
		return move;
	}

	public void setMove(String move) {
		this.move = move;
	}

	public String getInvateUrl() {
		return invateUrl;
	}

	public void setInvateUrl(String invateUrl) {
		this.invateUrl = invateUrl;
	}
	
	/**
	 * informUrl and blocking are separate entries, so setting one leaves the other unchanged, and
	 * null if it was never set.
	 */
	public String getInformUrl() {
		return informUrl;
	}

	public void setInformUrl(String informUrl) {
		this.informUrl = informUrl;
	}
	public String getScoreRulesUrl() {
		return scoreRulesUrl;
	}

	public void setScoreRulesUrl(String scoreRulesUrl) {
		this.scoreRulesUrl = scoreRulesUrl;
	}
	public String getExprRulesUrl() {
		return exprRulesUrl;
	}

	public void setExprRulesUrl(String exprRulesUrl) {
		this.exprRulesUrl = exprRulesUrl;
	}
	public String getRemoveBlocking() {
		return removeBlocking;
	}

	public void setRemoveBlocking(String removeBlocking) {
		this.removeBlocking = removeBlocking;
	}
	
		
}
