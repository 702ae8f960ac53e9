package com.dormevio.zhiyue.android.model;

/**
 * Where the user came from to a product, for the product statistics: the kind of entry
 * (CURRENT), the name of the entry within that kind and its arguments (clip, article or user
 * ids), and the values of the action being logged (serial number, entrance, goods and action id).
 */
public class DataStatistic {

	public enum Current_type {
		NONE, CENTER, GP, SHOPE, SQ, ST, PUSH
	}

	public Current_type CURRENT = Current_type.NONE;

	public String ARTICLE_ARGS = "";
	public String CL_ARGS = "";
	public String GP_ARGS = "";
	public String PUSH_ARGS = "";
	public String SHOPE_ARGS = "";
	public String SQ_ARGS = "";
	public String ST_ARGS = "";
	public String USER_CENTER_ARGS = "";

	public String serialNum = "";
	public String entranceId = "";
	public String goodId = "";
	public String actionId = "";

	private String currentArticle = "";
	private String currentCenter = "";
	private String currentCl = "";
	private String currentGp = "";
	private String currentSq = "";
	private String curruntSt = "";

	private static String text(String s) {
		return s == null ? "" : s;
	}

	public String getCurrentArticle() {
		return currentArticle;
	}

	/**
	 * The article the user came through; it refines the current entry without changing its kind.
	 */
	public void setCurrentArticle(String currentArticle) {
		this.currentArticle = text(currentArticle);
	}

	public void setCurrentArticle(String currentArticle, String args) {
		this.currentArticle = text(currentArticle);
		this.ARTICLE_ARGS = text(args);
	}

	public String getCurrentCenter() {
		return currentCenter;
	}

	public void setCurrentCenter(String name, String args) {
		CURRENT = Current_type.CENTER;
		currentCenter = text(name);
		USER_CENTER_ARGS = text(args);
	}

	public String getCurrentCl() {
		return currentCl;
	}

	/**
	 * A clip (column) entry; it is counted with the square (SQ) entries.
	 */
	public void setCurrentCl(String name, String args) {
		CURRENT = Current_type.SQ;
		currentCl = text(name);
		CL_ARGS = text(args);
	}

	public String getCurrentGp() {
		return currentGp;
	}

	public void setCurrentGp(String name, String args) {
		CURRENT = Current_type.GP;
		currentGp = text(name);
		GP_ARGS = text(args);
	}

	public String getCurrentSq() {
		return currentSq;
	}

	public void setCurrentSq(String name, String args) {
		CURRENT = Current_type.SQ;
		currentSq = text(name);
		SQ_ARGS = text(args);
	}

	public String getCurruntSt() {
		return curruntSt;
	}

	public void setCurruntSt(String name, String args) {
		CURRENT = Current_type.ST;
		curruntSt = text(name);
		ST_ARGS = text(args);
	}

	public void setCurrentShop(String args) {
		CURRENT = Current_type.SHOPE;
		SHOPE_ARGS = text(args);
	}

	public void setCurrentPush(String articleId) {
		CURRENT = Current_type.PUSH;
		currentArticle = text(articleId);
		PUSH_ARGS = text(articleId);
	}

	/**
	 * Forgets the action being logged; the entry stays.
	 */
	public void reset() {
		serialNum = "";
		entranceId = "";
		goodId = "";
		actionId = "";
	}

	/**
	 * Forgets the entry and the action.
	 */
	public void clear() {
		reset();
		CURRENT = Current_type.NONE;
		ARTICLE_ARGS = CL_ARGS = GP_ARGS = PUSH_ARGS = SHOPE_ARGS = SQ_ARGS = ST_ARGS = USER_CENTER_ARGS = "";
		currentArticle = currentCenter = currentCl = currentGp = currentSq = curruntSt = "";
	}
}
