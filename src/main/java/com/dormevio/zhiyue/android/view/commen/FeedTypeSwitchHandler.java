/*
 * Implements every callback of MixFeedItemBvo.ITypeSwitchHandle with an empty body, so a subclass
 * overrides only the feed types it handles and any other type has no effect. No method keeps state
 * or returns a value, so calls may come in any order and may repeat.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedCorporate;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemHtmlBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.List;

/**
 * 描述:  空实现TypeSwitchHandler的适配类
 */
public class FeedTypeSwitchHandler implements MixFeedItemBvo.ITypeSwitchHandle {
	@Override
	public void articleHandle(VoArticleDetail articleData, ClipMeta clipMeta, FeedInfoBvo feedInfo) {
	}

	@Override
	public void headlineHandle(ShowBvo showData, LinkBvo linkData, FeedInfoBvo feedInfo) {

	}

	@Override
	public void adHandle(FeedAdMeta adMeta, FeedInfoBvo feedInfo) {

	}

	@Override
	public void agreeHandle(MixFeedItemBvo.Agree agree, ClipInfo coopr_product, MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feedInfo) {

	}

	@Override
	public void subjectHandle(TopicListBean topicList, FeedInfoBvo feedInfo) {

	}

	@Override
	public void anyHandle(ShowBvo showBvo, LinkBvo linkBvo, FeedInfoBvo feedInfo) {

	}

	@Override
	public void multiSubjectHandle(MultiSubjectBvo multiSubjectBvo, FeedInfoBvo feedInfo) {

	}

	@Override
	public void multiArticleHandle(MultiArticleBvo listBvo, FeedInfoBvo feedInfo) {

	}

	@Override
	public void userDynamic(UserDynamic userDynamic) {

	}

	@Override
	public void corporateHandle(FeedCorporate feedCorporate, FeedInfoBvo feedInfo, FeedAdMeta meta) {

	}

	@Override
	public void multiPostsHandle() {

	}

	@Override
	public void tabloid(TabloidFeedBvo bean) {

	}

	@Override
	public void htmlHandle(FeedItemHtmlBvo feedItemHtmlBvo, FeedInfoBvo feedInfo, FeedAdMeta feedAdMeta) {

	}

	@Override
	public void collectPostHolder(CardMetaAtom cardMetaAtom) {

	}

	@Override
	public void localServiceHolder(ServiceList.DataBean.ArticlesBean articlesBean) {

	}

	/**
	 * Receives a whole list of items rather than a single one.
	 */
	@Override
	public void littleVideo(List<MixFeedItemBvo> listBvo) {

	}

	@Override
	public void jobHolder(JobBvo jobBvo, FeedInfoBvo feedInfo, FeedAdMeta feedAdMeta) {

	}

	@Override
	public void resumeHolder(ResumeBvo resumeBvo, FeedInfoBvo feedInfo, FeedAdMeta feedAdMeta) {

	}

	/**
	 * Takes no arguments, like multiPostsHandle.
	 */
	@Override
	public void newFeedSubject() {

	}

	@Override
	public void areaNews(MixFeedItemBvo listBvo) {

	}

	@Override
	public void mutualAnswer(MixFeedItemBvo listBvo) {

	}

	@Override
	public void ttAd(MixFeedItemBvo listBvo) {

	}

	/**
	 * Empty like the rest; a subclass that wants to log or show items routed here must override
	 * it.
	 */
	@Override
	public void invalidTypeHandle() {

	}

	/**
	 * Has the same arguments as articleHandle but is a separate callback, so overriding one does
	 * not cover the other.
	 */
	@Override
	public void articleNewHandle(VoArticleDetail articleData, ClipMeta clipMeta, FeedInfoBvo feedInfo) {

	}

	/**
	 * Also separate from articleHandle and articleNewHandle despite matching arguments.
	 */
	@Override
	public void articleThreeImageHolder(VoArticleDetail articleData, ClipMeta clipMeta, FeedInfoBvo feedInfo) {

	}

	@Override
	public void collectRimHolder(SpItem spItem) {

	}

	@Override
	public void commentHandle(CommentBvo commentBvo, MixFeedItemBvo.RefArticle refArticle, ClipInfo coopr_product, FeedInfoBvo feedInfo) {

	}

	/**
	 * Carries the comment as well as the agree data; overriding agreeHandle does not cover this
	 * callback.
	 */
	@Override
	public void agreeCommentHandle(MixFeedItemBvo.Agree agree, ClipInfo coopr_product, CommentBvo commentBvo, MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feedInfo) {

	}

	@Override
	public void multiUserHandle(MultiUserBvo multiUserBvo, FeedInfoBvo feedInfo) {

	}

	@Override
	public void subjectArticleHandle(TopicListBean topicListBean, FeedInfoBvo feedInfo) {

	}

	@Override
	public void ticketHandle(VoTicket voTicket, FeedInfoBvo feedInfo, FeedAdMeta feedAdMeta) {

	}

	/**
	 * Separate from ticketHandle though the arguments match, so a subclass that handles tickets
	 * overrides both if both kinds should show.
	 */
	@Override
	public void ticketNewHandle(VoTicket voTicket, FeedInfoBvo feedInfo, FeedAdMeta feedAdMeta) {

	}

	@Override
	public void collectShopHolder(OrderItemMeta orderCard) {

	}
}
