package com.dormevio.zhiyue.android.model.meta.second_hand;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import java.util.List;

/**
 * The second hand portal data, as the server sends it.
 */
public class SecondHandPortalData implements java.io.Serializable {
	private List<VoArticleDetail> articles;

	public List<VoArticleDetail> getArticles() {
		return articles;
	}
}
