package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;

/**
 * The server's answer for a page of the topics a user follows. The app passes it on whole; no field of it is read here.
 */
public class TopicAttentionMain implements Serializable {
}
