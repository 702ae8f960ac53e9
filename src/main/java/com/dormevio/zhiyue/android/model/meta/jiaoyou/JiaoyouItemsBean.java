/*
 * Holds one entry: name, id, image id, description, age and area as text, a join time as a long,
 * relations and sex as int codes, and a list of tag beans. Every field can only be read through
 * its getter, and tags is null unless filled.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.util.List;

/**
 * The jiaoyou items bean, as the server sends it.
 */
public class JiaoyouItemsBean implements java.io.Serializable {
	private String age;
	private String area;
	private String description;
	private String id;
	private String imageId;
	private long joinAppTime;
	private String name;
	private int relations;
	private int sex;
	private List<JiaoYouTagsBean> tags;

	public String getAge() {
		return age;
	}

	public String getArea() {
		return area;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getImageId() {
		return imageId;
	}

	public long getJoinAppTime() {
		return joinAppTime;
	}

	public String getName() {
		return name;
	}

	public int getRelations() {
		return relations;
	}

	public int getSex() {
		return sex;
	}

	public List<JiaoYouTagsBean> getTags() {
		return tags;
	}
}
