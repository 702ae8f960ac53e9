/*
 * One third-party account binding, copied from a VoVendor and stamped with its own creation time
 * in seconds. The class-level id tags decide two policies: which ids count as supported, and which
 * need a cookie. isBinded narrows the inherited flag for the SINA_WEIBO_TAG id by also requiring
 * that its token has not expired. That lifetime is measured from when this object was built, while
 * isOriginalBinded still exposes the raw flag.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.VoVendor;

public class Vender extends VoVendor {

	public static String SINA_WEIBO_TAG = "11";
	public static String TENGXUN_WEIBO_TAG = "12";
	public static String RENREN_TAG = "14";
	public static String QQ_TAG = "15";
	public static String WEIXIN_TAG = "16";

	/**
	 * Only ids "11", "12" and "14" are supported; QQ_TAG, WEIXIN_TAG, any other id and null all
	 * give false.
	 */
	public static boolean supportedVender(String id) {
		if (id != null) {
			return SINA_WEIBO_TAG.equals(id) || TENGXUN_WEIBO_TAG.equals(id)
					 || RENREN_TAG.equals(id);
		}
		return false;
	}
	
	/**
	 * @return	true 表示获取该平台数据需要 cookie
	 */
	
	public boolean needCookie(){
		return needCookie(getId());
	}
	
	/**
	 * True for every id except "11", including null, because the equals is called on the constant.
	 */
	public static boolean needCookie(String id){
		return !SINA_WEIBO_TAG.equals(id);
	}
	boolean isSnsSpaceForbade = false;

	/**
	 * Fixed when the object is constructed, so expiry counts from when this Vender was built;
	 * building a new Vender from the same data restarts the clock.
	 */
	private final long createTime = System.currentTimeMillis() / 1000;

	public Vender(VoVendor v) {
		setId(v.getId());
		setName(v.getName());
		setIcon(v.getIcon());
		setUrl(v.getUrl());
		setBindName(v.getBindName());
		setBinded(v.isBinded());
		setWeiboUrl(v.getWeiboUrl());
		setExpiredInSeconds(v.getExpiredInSeconds());
		setKey(v.getKey());
	}

	public long getCreateTime() {
		return this.createTime;
	}

	@Override
	public boolean isBinded() {
		// A vendor that is not bound in the inherited flag stays unbound here; for an id of "11",
		// a bound vendor whose token has expired also reads as unbound. getId must not be null at
		// this point, or equals throws.
		if (!super.isBinded())
			return false;
		if (getId().equals(SINA_WEIBO_TAG))
			return !expired();
		return true;
	}

	public boolean isOriginalBinded() {
		return super.isBinded();
	}

	/**
	 * With expiredInSeconds 7200, the binding is expired once 7201 seconds have passed since
	 * construction; -1 means it never expires.
	 */
	public boolean expired() {
		int expireSeconds = getExpiredInSeconds();
		if (expireSeconds == -1)// 永久账号
			return false;

		long current = System.currentTimeMillis() / 1000;
		return current - createTime > getExpiredInSeconds();
	}

	public boolean isSnsSpaceForbade() {
		return isSnsSpaceForbade;
	}

	public void setSnsSpaceForbade(boolean isSnsSpaceForbade) {
		this.isSnsSpaceForbade = isSnsSpaceForbade;
	}
}
