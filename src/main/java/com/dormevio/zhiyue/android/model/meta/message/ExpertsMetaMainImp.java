/*
 * Holds one expert entry as seven read-only Strings. With no setters and no value-taking
 * constructor, each field stays null unless filled by reflection or Java deserialization, and
 * likeCount must be parsed before any arithmetic.
 */
package com.dormevio.zhiyue.android.model.meta.message;

/**
 * The experts meta main imp, as the server sends it.
 */
public class ExpertsMetaMainImp implements java.io.Serializable {
	private String avatar;
	private String likeCount;
	private String name;
	private String skillDesc;
	private String userId;
	private String vcontent;
	private String vicon;

	public String getAvatar() {
		return avatar;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getName() {
		return name;
	}

	public String getSkillDesc() {
		return skillDesc;
	}

	public String getUserId() {
		return userId;
	}

	public String getVcontent() {
		return vcontent;
	}

	public String getVicon() {
		return vicon;
	}
}
