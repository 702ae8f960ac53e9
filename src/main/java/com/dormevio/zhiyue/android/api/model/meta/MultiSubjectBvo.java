/*
 * Holds an article's topic list and title, and joins the topics' subject ids into one string
 * separated by semicolons.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.List;

/**
 * 文章的话题对应的实体类
 */
public class MultiSubjectBvo {
	
	List<TopicListBean> subjects;
	
	String title;

	public List<TopicListBean> getSubjects() {
		return subjects;
	}

	public void setSubjects(List<TopicListBean> subjects) {
		this.subjects = subjects;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 将多个话题的ID拼接在一起
	 */
	public String getMultiSubjectIds(){
		// After the first id, each further id is appended with ";" in front. Example: subjects
		// with ids "12" and "40" give "12;40". A null or empty list returns "".
		String id="";
		if(subjects!=null &&subjects.size()>0){
			for(TopicListBean bean:subjects){
				if(StringUtils.isNotEmpty(id)){
					id=id+";"+bean.getSubjectId();
				}else{
					id=bean.getSubjectId();
				}
			}
			return id;
		}
		return "";
	}
}
