/*
 * Holds three values sent as strings: a support type, a comment value and a click count. Nothing
 * is parsed, so any numeric use needs the caller to convert the text and handle null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class EiSTBean implements Serializable{

	private String agree;//支持类型
	
	private String com;//评论

	private String click;//点击量


	public String getCom() {
		return com;
	}

	public void setCom(String com) {
		this.com = com;
	}

	public String getAgree() {
		return agree;
	}

	public void setAgree(String agree) {
		this.agree = agree;
	}


	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}


	
}
