/*
 * Holds the fields of one push message and routes a tap to a screen. The static helpers read the
 * push and start an activity. The two like helpers pass its type to the like list, and the message
 * helper passes its task id and push type to the message list. Each helper needs a non-null vo.
 */
package com.dormevio.zhiyue.android.model.meta.push;

import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouLikeListActivity;
import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import android.app.Activity;

/**
 * The push vo, as the server sends it.
 */
public class PushVO implements java.io.Serializable {
	private int aid;
	private String articleContent;
	private String ct;
	/**
	 * link is the only field without a setter, so it stays null unless filled by reflection or
	 * deserialization.
	 */
	private String link;
	private String msg;
	private int pid;
	private String pushType;
	private long qmid;
	private String task;
	private String taskid;
	private String tiid;
	private int type;
	/**
	 * Both flags default to false, so a push built in code is neither unless it is set.
	 */
	private boolean fromRongyun;
	private boolean systemPush;

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public String getArticleContent() {
		return articleContent;
	}

	public void setArticleContent(String articleContent) {
		this.articleContent = articleContent;
	}

	public String getCt() {
		return ct;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public String getLink() {
		return link;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public long getQmid() {
		return qmid;
	}

	public void setQmid(long qmid) {
		this.qmid = qmid;
	}

	public String getTask() {
		return task;
	}

	public void setTask(String task) {
		this.task = task;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getTiid() {
		return tiid;
	}

	public void setTiid(String tiid) {
		this.tiid = tiid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isFromRongyun() {
		return fromRongyun;
	}

	public void setFromRongyun(boolean fromRongyun) {
		this.fromRongyun = fromRongyun;
	}

	public boolean isSystemPush() {
		return systemPush;
	}

	public void setSystemPush(boolean systemPush) {
		this.systemPush = systemPush;
	}

	/**
	 * Opens the list of users who liked me; the push's type tells like (13) from super like.
	 */
	public static void toJiaoYouLike(Activity activity, PushVO vo) {
		JiaoYouLikeListActivity.start(activity, vo.getType());
	}

	/**
	 * Same body as toJiaoYouLike: both pass vo's type, so what start receives differs only by that
	 * value.
	 */
	public static void toJiaoYouSuperLike(Activity activity, PushVO vo) {
		JiaoYouLikeListActivity.start(activity, vo.getType());
	}

	/**
	 * Opens the message list the push names by its task id.
	 */
	public static void toMsgLst(Activity activity, PushVO vo) {
		// Both values are passed unchecked, so a null taskid or pushType reaches
		// MsgListActivity.start as null.
		MsgListActivity.start(activity, vo.getTaskid(), vo.getPushType());
	}
}
