package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;

/**
 * The server's answer for the head of a topic's detail. The app passes it on whole; no field of it is read here.
 */
public class TopicListHeadMainBean implements Serializable {
}
