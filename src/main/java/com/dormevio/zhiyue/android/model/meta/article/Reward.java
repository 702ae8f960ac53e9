/*
 * Carries a reward as sent: exp and score are strings, num and type are ints, and nothing here
 * changes them.
 */
package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The reward, as the server sends it.
 */
public class Reward implements java.io.Serializable {
	private String exp;
	private int num;
	private String score;
	private int type;

	public String getExp() {
		return exp;
	}

	public int getNum() {
		return num;
	}

	public String getScore() {
		return score;
	}

	public int getType() {
		return type;
	}
}
