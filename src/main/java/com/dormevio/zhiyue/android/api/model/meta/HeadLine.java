/*
 * Builds a flattened headline from a MixFeedItemBvo. The copy constructor takes over the feed
 * item's fields and builds a card atom through the application's CardMetaBuilder. It also lifts
 * the item id, image id, title and image info out of the ShowBvo into its own fields. equals
 * relies on the getters turning empty values into "" and on contentEquals, which compares the
 * article content length held in each headline's atom.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.CardMetaBuilder;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;

public class HeadLine extends MixFeedItemBvo implements Serializable {

	/**
	 * Own field behind the overridden getAtom and setAtom; contentEquals reads it directly on both
	 * this headline and the other one.
	 */
	CardMetaAtom atom;
	
	@Override
	public CardMetaAtom getAtom() {
		return atom;
	}

	@Override
	public void setAtom(CardMetaAtom atom) {
		this.atom = atom;
		
	}

	public HeadLine() {
	}

	/**
	 * A null vo gives an empty headline, the same as the no-argument constructor. Without a
	 * CardMetaBuilder the atom stays null, and contentEquals then counts the content length as -1.
	 */
	public HeadLine(MixFeedItemBvo vo) {
		if (vo != null) {
			setType(vo.getType());
			setClipMeta(vo.getClipMeta());
			setClip(vo.getClip());
			CardMetaBuilder cardMetaBuilder = ZhiyueApplication.getInstance().getModel().getCardMetaBuilder();
			if (cardMetaBuilder != null) {
				CardMetaAtom atom = cardMetaBuilder.buildCardMeta(vo);
				this.setAtom(atom);
			}
			// The ShowBvo values go into this class's own fields, and the whole ShowBvo is also
			// kept through setShow below. If show is null, those four fields stay unset.
			ShowBvo showBvo = vo.getShow();
			if (showBvo != null) {
				setItemId(showBvo.getItemId());
				setImageId(showBvo.getImageId());
				setTitle(showBvo.getTitle());
				setImageInfo(showBvo.getImageInfo());
			}
			setAd(vo.getAd());
			setAgree(vo.getAgree());
			setArticle(vo.getArticle());
			setComment(vo.getComment());
			setDynamic(vo.getDynamic());
			setFeedInfo(vo.getFeedInfo());
			setLink(vo.getLink());
			setMultiArticle(vo.getMultiArticle());
			setMultiSubject(vo.getMultiSubject());
			setMultiUser(vo.getMultiUser());
			setPostion(vo.getPostion());
			setRefArticle(vo.getRefArticle());
			setShow(vo.getShow());
			setShowComment(vo.isShowComment());
			setSubject(vo.getSubject());
			setTabloidBvo(vo.getTabloidBvo());
			setUserDynamicBvo(vo.getUserDynamicBvo());
			setUserRedPacket(vo.getUserRedPacket());

		}
	}

	String itemId;

	String imageId;

	String title;

	ImageInfo imageInfo;

	/**
	 * imageInfo may be null here; it is then printed as "null".
	 */
	@Override
	public String toString() {
		return "itemId = " + itemId + "\n" + "imageId = " + imageId + "\n"
				+ "title = " + title + "\n" + "imageInfo" + imageInfo;
	}

	/**
	 * Any object that is not a HeadLine, including null, is not equal. Two headlines match on
	 * item id, image id and title (null and "" count as equal
	 * through the getters), then on content length, then on imageInfo.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof HeadLine)) {
			return false;
		}
		HeadLine head = (HeadLine) o;
		if(head ==null){
			return false;
		}
		boolean isEquals = (head.getItemId().equals(getItemId())
				&& head.getImageId().equals(getImageId())
				&& head.getTitle().equals(getTitle()) && contentEquals(head)) ? true
				: false;
		if (isEquals) {
			if (head.getImageInfo() == null) {
				return imageInfo == null;
			} else {
				return head.getImageInfo().equals(imageInfo);
			}
		}

		return isEquals;
	}

	private boolean contentEquals(HeadLine head) {
		if(head ==null){
			return false;
		}
		// Each length falls back to -1 when the atom, its article or the content is missing.
		// Example: a headline with no atom and one whose article has no content both give -1, so
		// they match here, while content of length 120 never matches -1.
		int length1 = (this.atom != null
				&& this.atom.getArticle() != null && this.atom
				.getArticle().getContent() != null) ? this.atom
				.getArticle().getContent().getLength() : -1;
		int length2 = (head.atom != null && head.atom.getArticle() != null && head.atom
				.getArticle().getContent() != null) ? head.atom
				.getArticle().getContent().getLength() : -1;
		return length1==length2;
	}

	/**
	 * Values that StringUtils.isEmpty treats as empty come back as "", so equals treats a missing
	 * item id and an empty one as the same.
	 */
	public String getItemId() {
		return StringUtils.isEmpty(itemId) ? "" : itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getImageId() {
		return StringUtils.isEmpty(imageId) ? "" : imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getTitle() {
		return StringUtils.isEmpty(title) ? "" : title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ImageInfo getImageInfo() {
		return imageInfo;
	}

	public void setImageInfo(ImageInfo imageInfo) {
		this.imageInfo = imageInfo;
	}

	/**
	 * Untyped slot carried along with the headline; it plays no part in equals or toString.
	 */
	Object extraInfo;
	
	public Object getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(Object extraInfo) {
		this.extraInfo = extraInfo;
	}
}
