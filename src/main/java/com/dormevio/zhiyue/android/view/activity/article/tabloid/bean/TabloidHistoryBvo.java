package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;

/**
 * The server's answer for a page of past tabloid issues. The app passes it on whole; no field of it is read here.
 */
public class TabloidHistoryBvo implements Serializable {
}
