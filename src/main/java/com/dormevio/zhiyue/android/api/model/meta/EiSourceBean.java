/*
 * Records where an event came from: the tab, the card-slot type and sub-type, the article id,
 * further ids, and a reply value that is present only for reply actions. It is plain storage: each
 * field is a string set and read through its own accessor with no checks.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class EiSourceBean implements Serializable {

	private String tab;//对应的tab名称
	
	private String bType;//对应的卡槽类型
	
	private String ce;//详情卡槽子类型 或者 临时类型等特殊类型
	
	private String itemId;//文章正文Id

	private String sbId;
	
	private String reply;//如果是回复操作，则有reply	
	
	private String cc;
	
	/**
	 * Kept as a string, while PostArticleConfigMeta keeps clipId as a long, so the two cannot be
	 * compared without a conversion.
	 */
	private String clipId;
	
	


	public String getClipId() {
		return clipId;
	}

	public void setClipId(String clipId) {
		this.clipId = clipId;
	}

	public String getTab() {
		return tab;
	}

	public void setTab(String tab) {
		this.tab = tab;
	}

	public String getbType() {
		return bType;
	}

	public void setbType(String bType) {
		this.bType = bType;
	}

	public String getCe() {
		return ce;
	}

	public void setCe(String ce) {
		this.ce = ce;
	}


	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getSbId() {
		return sbId;
	}

	public void setSbId(String sbId) {
		this.sbId = sbId;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getCc() {
		return cc;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}



	
}
