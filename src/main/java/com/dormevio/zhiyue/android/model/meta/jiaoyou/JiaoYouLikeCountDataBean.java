package com.dormevio.zhiyue.android.model.meta.jiaoyou;

/**
 * The jiao you like count data bean, as the server sends it.
 */
public class JiaoYouLikeCountDataBean implements java.io.Serializable {
	private int datingLikeMeNum;

	public int getDatingLikeMeNum() {
		return datingLikeMeNum;
	}
}
