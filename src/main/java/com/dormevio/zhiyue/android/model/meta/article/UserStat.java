/*
 * Holds the current user's marks on an article: a like value and read, commented, agreed and
 * starred flags. meger folds a second stat into this one, so a flag that is set stays set.
 */
package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The user stat, as the server sends it.
 */
public class UserStat implements java.io.Serializable {
	private boolean read;
	private int liked;
	private boolean agreed;
	private boolean commented;
	private boolean starred;

	public UserStat() {
	}

	public UserStat(int liked, boolean read, boolean commented) {
		this.liked = liked;
		this.read = read;
		this.commented = commented;
	}

	/**
	 * Runs the three-argument constructor first, then adds agreed and starred.
	 */
	public UserStat(int liked, boolean read, boolean commented, boolean agreed, boolean starred) {
		this(liked, read, commented);
		this.agreed = agreed;
		this.starred = starred;
	}
	public int getLiked() {
		return liked;
	}

	public void setLiked(int liked) {
		this.liked = liked;
	}

	public boolean isAgreed() {
		return agreed;
	}

	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
	}

	public boolean isCommented() {
		return commented;
	}

	public boolean isStarred() {
		return starred;
	}

	public void setStarred(boolean starred) {
		this.starred = starred;
	}

	public boolean isRead() {
		return read;
	}

	/**
	 * Takes the newer stat's like count and adds the flags it has set.
	 */
	public void meger(UserStat other) {
		// A null other leaves this stat unchanged.
		if (other == null)
			return;
		// liked is replaced, not combined, so it follows the other stat even when lower: this 3
		// and other 0 gives 0.
		this.liked = other.liked;
		// OR keeps any true flag: this true and other false stays true, so merging can never clear
		// a flag.
		this.read |= other.read;
		this.commented |= other.commented;
		this.agreed |= other.agreed;
		this.starred |= other.starred;
	}
}
