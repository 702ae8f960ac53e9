/*
 * Routes one mixed-feed item to the code that draws it. Each instance is built for a single item
 * together with its row view, list position, optional display options and the
 * MixFeedItemViewFactory, and every handler method shares these final fields. A handler either
 * calls a bind method on the factory, or casts the row view's tag to a matching holder class and
 * binds through it, so that tag must already hold that holder type. Many handlers then log a
 * feed-show event to Analytics when feed info is present. userDynamic and areaNews also forward
 * their argument to the factory's own typeSwitchHandle when one is set.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedCorporate;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemHtmlBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.adapter.ListAdapter2.CollectPostHolder;
import com.dormevio.zhiyue.android.ad.tt.TtAdHolder;
import com.dormevio.zhiyue.android.view.navigation.ArticleFeedItemView;
import com.dormevio.zhiyue.android.view.navigation.AreaNewsHolderView;
import com.dormevio.zhiyue.android.view.navigation.CorporateHolder;
import com.dormevio.zhiyue.android.view.navigation.CorporateHtmlHolder;
import com.dormevio.zhiyue.android.view.navigation.FeedJobHolderView;
import com.dormevio.zhiyue.android.view.navigation.FeedResumeHolderView;
import com.dormevio.zhiyue.android.view.navigation.TicketHolderView;
import com.dormevio.zhiyue.android.view.navigation.TicketHolderView2;
import com.dormevio.zhiyue.android.view.navigation.TicketNewHolderView;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import java.util.List;

class FeedItemCallback extends FeedTypeSwitchHandler {

	/**
	 * Supplies the bind methods and, for some handlers, the activity, the callbacks and the outer
	 * type switch handler.
	 */
	final MixFeedItemViewFactory feedAdapter;
	/**
	 * Position of the row in the list; articleThreeImageHolder copies it onto the item.
	 */
	final GenericListController.ItemPosition itemPosition;
	/**
	 * May be null. Handlers that check it fall back to the default label style, a non-compact
	 * layout and a null config.
	 */
	final MixFeedItemViewFactory.FeedItemOptions itemConfig;
	final MixFeedItemBvo item;
	final View itemView;

	FeedItemCallback(MixFeedItemViewFactory feedAdapter, MixFeedItemViewFactory.FeedItemOptions itemConfig, View itemView, GenericListController.ItemPosition itemPosition, final MixFeedItemBvo item) {
		this.feedAdapter = feedAdapter;
		this.itemConfig = itemConfig;
		this.itemView = itemView;
		this.itemPosition = itemPosition;
		this.item = item;
	}

	public void adHandle(FeedAdMeta ad, FeedInfoBvo feedinfo) {
		if (ad != null) {
			// Template 2 with a title-showing config binds as a subject ad. Any other case,
			// including a null config, binds as a plain ad item.
			if (ad.getTemplate() == 2 && itemConfig != null && itemConfig.showTitle) {
				feedAdapter.bindSubjectAd(itemView, itemPosition, item, true);
			} else {
				feedAdapter.bindAdItem(itemView, itemPosition, ad, feedinfo, item);
			}
			if (feedinfo != null) {
				// The analytics key joins the ad group and launch time with an underscore, so
				// group 3 with launch time 100 gives "3_100".
				String key = ad.getGroup() + "_" + ad.getLaunchTime();
				Analytics.logAdFeedShow(feedinfo.getFeedId(), feedinfo.getPosition(), item.getType(), ad.getAdId() + "", "1", key);
			}
		}
	}
	@Override
	public void articleHandle( VoArticleDetail vo,  ClipMeta clip,  FeedInfoBvo feedinfo) {
		if (vo != null) {
			if (itemConfig != null) {
				// showBadge takes priority over isSecond. A badge config binds the special item, a
				// second-level config binds the detail item, and any other config binds the normal
				// article item with its label style and compact flag.
				if (itemConfig.showBadge) {
					feedAdapter.bindSpItem(itemView, itemPosition, item);
				} else if (itemConfig.isSecond()) {
					feedAdapter.bindDetailItem(itemView, itemPosition, vo, clip, feedinfo, itemConfig.labelStyle, itemConfig.isCompact(), item);
				} else {
					feedAdapter.bindArticleItem(itemView, itemPosition, vo, clip, feedinfo, itemConfig.labelStyle, itemConfig.isCompact(), item, itemConfig);
				}
			} else {
				// With no config, the article binds with the default label style and a non-compact
				// layout.
				feedAdapter.bindArticleItem(itemView, itemPosition, vo, clip, feedinfo, ClipNavigator.DEFAULT_LABEL_STYLE, false, item, null);
			}
			if (feedinfo != null) {
				// The show event carries the article's id.
				Analytics.logFeedShow(feedinfo.getFeedId(), feedinfo.getPosition(), item.getType(), vo.getId(), "1");
			}
		}
	}
	@Override
	public void multiUserHandle( MultiUserBvo bvo,  FeedInfoBvo feedinfo) {
		if (bvo != null) {
			feedAdapter.bindMultiUser(itemView, itemPosition, item);
			if (feedinfo != null) {
				Analytics.logFeedShow(feedinfo.getFeedId(), feedinfo.getPosition(), item.getType(), bvo.getMultiUserIds(), "1");
			}
		}
	}

	@Override
	public void multiArticleHandle( MultiArticleBvo bvo, FeedInfoBvo feedinfo) {
		if (bvo != null) {
			feedAdapter.bindMultiArticle(itemView, itemPosition, item, itemConfig);
			if (feedinfo != null) {
				Analytics.logFeedShow(feedinfo.getFeedId(), feedinfo.getPosition(), item.getType(), bvo.getMultiArticleIds(), "1");
			}
		}
	}
	@Override
	public void multiSubjectHandle( MultiSubjectBvo bvo, FeedInfoBvo feedinfo) {
		if (bvo != null) {
			feedAdapter.bindMultiSubject(itemView, itemPosition, item, itemConfig);

			if (feedinfo != null) {
				Analytics.logFeedShow(feedinfo.getFeedId(), feedinfo.getPosition(), item.getType(), bvo.getMultiSubjectIds(), "1");
			}
		}
	}

	@Override
	public void anyHandle( ShowBvo bvo, LinkBvo link, FeedInfoBvo feedinfo) {
		if (bvo != null) {
			feedAdapter.bindShowFeed(itemView, itemPosition, item);
			if (feedinfo != null) {
				// Unlike the other handlers, this show event uses the link's type and id in place
				// of the item's type, and sends empty strings when there is no link.
				Analytics.logFeedShow(feedinfo.getFeedId(), feedinfo.getPosition(), link != null ? link.getType() : "", link != null ? link.getId() : "", "1");
			}
		}
	}

	@Override
	public void subjectArticleHandle( TopicListBean bvo, FeedInfoBvo feedinfo) {
		if (bvo != null) {
			if (itemConfig != null) {
				// A non-empty configured title replaces the bean's own title before binding, which
				// changes the bean itself.
				if (!TextUtils.isEmpty(itemConfig.title)) {
					bvo.setTitle(itemConfig.title);
				}
				// As in articleHandle, showBadge wins and binds the special item.
				if (itemConfig.showBadge) {
					feedAdapter.bindSpItem(itemView, itemPosition, item);
				} else {
					feedAdapter.bindSubjectArticle(itemView, itemPosition, item, itemConfig);
				}

			} else {
				feedAdapter.bindSubjectArticle(itemView, itemPosition, item, null);
			}

			if (feedinfo != null) {
				// The logged id is the inner article's id, or empty text when the bean has none.
				Analytics.logFeedShow(feedinfo.getFeedId(), feedinfo.getPosition(), item.getType(), bvo.getArticleBvo() != null ? bvo.getArticleBvo().getId() : "", "1");
			}
		}
	}

	@Override
	public void userDynamic( UserDynamic dynamic) {
		if (dynamic != null) {
			feedAdapter.bindUserDynamic(itemView, itemPosition, dynamic);
			// Binding happens first, then the same dynamic goes to the factory's outer handler if
			// one is set; no show event is logged.
			if (feedAdapter.typeSwitchHandle != null) {
				feedAdapter.typeSwitchHandle.userDynamic(dynamic);
			}
		}
	}

	@Override
	public void tabloid( TabloidFeedBvo item) {
		if (item != null) {
			// This parameter shadows the item field, so the tabloid bean, not the mixed item, is
			// what gets bound.
			feedAdapter.bindTabloid(itemView, itemPosition, item);
		}
	}

	@Override
	public void newFeedSubject() {
		// Binds the stored item, with no null check.
		feedAdapter.bindMultiArticleItem(itemView, itemPosition, item);
	}

	@Override
	public void littleVideo(List<MixFeedItemBvo> items) {
		// Binds the whole given list into this one row view.
		feedAdapter.bindListData(itemView, items);
	}
	@Override
	public void mutualAnswer(MixFeedItemBvo item) {
		// The parameter shadows the field, so the argument, not the stored item, is what gets
		// bound.
		feedAdapter.bindMutualAnswer(itemView, item);
	}

	/**
	 * Reads itemConfig's label style and compact flag with no null check, so this path needs a
	 * config. The ArticleFeedItemView in the tag also receives the factory's detail callback, type
	 * switch handler and item callback.
	 */
	@Override
	public void articleNewHandle( VoArticleDetail vo,  ClipMeta clip,  FeedInfoBvo feedinfo) {
		((ArticleFeedItemView) itemView.getTag()).bindDetail(itemView, itemPosition, vo, clip, feedinfo, itemConfig.labelStyle, itemConfig.isCompact(), item, itemConfig, feedAdapter.detailCallback, feedAdapter.typeSwitchHandle,feedAdapter.itemCallback);
	}

	@Override
	public void areaNews(MixFeedItemBvo newsBvo) {
		// The superclass handling runs first, then the AreaNewsHolderView in the tag receives the
		// data, then the outer handler if one is set.
		super.areaNews(newsBvo);
		((AreaNewsHolderView)itemView.getTag()).setData(newsBvo);
		if(feedAdapter.typeSwitchHandle != null){
			feedAdapter.typeSwitchHandle.areaNews(newsBvo);
		}
	}

	@Override
	public void corporateHandle( FeedCorporate bvo,  FeedInfoBvo feedinfo,  FeedAdMeta ad) {
		if (bvo != null) {
			((CorporateHolder) itemView.getTag()).bind(itemView, bvo, feedinfo, item);
			if (feedinfo != null) {
				// Corporate and ticket events prefix the item type with "ad_", and send the ad id,
				// or empty text when there is no ad.
				Analytics.logFeedShow(feedinfo.getFeedId(), feedinfo.getPosition(), "ad_"+item.getType(), ad != null ? ad.getAdId() + "" : "", "1");
			}
		}
	}

	@Override
	public void ticketHandle( VoTicket bvo,  FeedInfoBvo feedinfo,  FeedAdMeta ad) {
		if (bvo != null) {
			((TicketHolderView2) itemView.getTag()).bindData(itemView, bvo, feedinfo, item);
			if (feedinfo != null) {
				Analytics.logFeedShow(feedinfo.getFeedId(), feedinfo.getPosition(), "ad_"+item.getType(), ad != null ? ad.getAdId() + "" : "", "1");
			}
		}
	}

	/**
	 * Same shape as ticketHandle, but binds through TicketNewHolderView.
	 */
	public void ticketNewHandle( VoTicket bvo,  FeedInfoBvo feedinfo,  FeedAdMeta ad) {
		if (bvo != null) {
			((TicketNewHolderView) itemView.getTag()).bindData(itemView, bvo, feedinfo, item);
			if (feedinfo != null) {
				Analytics.logFeedShow(feedinfo.getFeedId(), feedinfo.getPosition(), "ad_"+item.getType(), ad != null ? ad.getAdId() + "" : "", "1");
			}
		}
	}

	/**
	 * Binds through the CollectPostHolder in the tag; nothing is logged.
	 */
	public void collectPostHolder(CardMetaAtom postBvo) {
		if (postBvo != null) {
			((CollectPostHolder) itemView.getTag()).bind(postBvo);
		}
	}

	@Override
	public void articleThreeImageHolder(VoArticleDetail vo,  ClipMeta clip,  FeedInfoBvo feedinfo) {
		TicketHolderView holderView = (TicketHolderView) itemView.getTag();
		// The list position is written onto the item before the holder reads it.
		item.setPostion(itemPosition.getPosition());
		// setData3 receives the factory's activity, the default label style, a non-compact layout
		// and no config.
		holderView.setData3(feedAdapter.activity,item,vo,clip,feedinfo,ClipNavigator.DEFAULT_LABEL_STYLE,false,null);
	}

	/**
	 * Hands the item to the TtAdHolder in the tag, with no null check and no logging.
	 */
	public void ttAd(MixFeedItemBvo item) {
		((TtAdHolder)itemView.getTag()).setData(item);
	}

	/**
	 * HTML, job and resume items bind through their tag holders and log nothing; of these, only
	 * the job holder also receives itemConfig.
	 */
	@Override
	public void htmlHandle(FeedItemHtmlBvo bvo, FeedInfoBvo feedinfo, FeedAdMeta ad) {
		if (bvo != null) {
			((CorporateHtmlHolder) itemView.getTag()).setHtmlData(itemView, bvo, feedinfo, item);
		}
	}

	@Override
	public void jobHolder(JobBvo bvo, FeedInfoBvo feedinfo, FeedAdMeta ad) {
		if (bvo != null) {
			((FeedJobHolderView)itemView.getTag()).bindJobData(itemView, bvo, feedinfo, item, itemConfig);
		}
	}

	@Override
	public void resumeHolder(ResumeBvo bvo, FeedInfoBvo feedinfo, FeedAdMeta ad) {
		if (bvo != null) {
			((FeedResumeHolderView)itemView.getTag()).bindResumeData(itemView, bvo, feedinfo, item);
		}
	}
}
