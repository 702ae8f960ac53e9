package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;

/**
 * The server's answer for the home of a topic (subject). The app passes it on whole; no field of it is read here.
 */
public class TopicTopBean implements Serializable {
}
