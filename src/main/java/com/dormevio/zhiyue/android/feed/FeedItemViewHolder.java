/*
 * Binds one mixed-feed entry whose subject carries an article: area notice, action bar, time,
 * media, counts, comments, author row and helper badge. It also attaches the click listeners of
 * this package, which read the holder's article, feedItem and subject, so bindItem must run before
 * any of them fires. Whether the holder sits on the corporate home page is fixed once in the
 * constructor. On each bind, isMine then chooses between the corporate-style and normal action
 * bars and their agree, share and comment bindings.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.CommentPlaceholder;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.controller.AreaController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ActionLogs;

import java.math.BigDecimal;
import java.util.List;

public class FeedItemViewHolder extends SubjectArticleViewHolder {
	/**
	 * Used by FeedItemClickListener as the last part of the corporate-home click log key.
	 */
	String fromTag;
	TopicListBean subject;

	public FeedItemViewHolder(View view) {
		super(view);
		// Both action views must sit in an activity. The holder counts as corporate home only when
		// the text before "@" in each activity's toString() equals the CorporateHomeActivity class
		// name; with the default Object.toString that text is the class name.
		Activity activity = ViewUtils.getActivity(corporateActionView);
		Activity otherActivity = ViewUtils.getActivity(normalActionView);
		String activityName = activity.toString();
		String s = activityName.substring(0, activityName.indexOf("@"));
		String otherActivityName = otherActivity.toString();
		String s1 = otherActivityName.substring(0, otherActivityName.indexOf("@"));
		if (s.equals("com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity") && s1.equals("com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity")) {
			isCorporateHome = true;
		} else {
			isCorporateHome = false;
		}
		// Outside corporate home the corporate bar stays hidden, because later binds only switch
		// bars when isCorporateHome is true.
		if (!isCorporateHome) {
			corporateActionView.setVisibility(View.GONE);
			normalActionView.setVisibility(View.VISIBLE);
		}
	}

	void logClipClick(ClipInfo clipInfo, String itemID, String topid) {
		// The key joins clip id, item id and tag with underscores, and a null clip gives an empty
		// id: a null clip, item "5" and tag "t" give "_5_t".
		new ActionLogger().logViewEvent(ActionLogger.SocialType.ME, ActionLogger.EntryPage.UNKNOWN, ActionLogger.ShareSource.CORPORATE_HOME, ActionLogger.ModuleName.CONTENT, ActionLogger.ItemKind.FEED_ITEM, ActionLogger.ClickEvent.CLICK, "", (clipInfo != null ? clipInfo.getClipId() : "") + "_" + itemID + "_" + topid);
	}

	@Override
	protected void bindItem(Context context, MixFeedItemBvo feedItem, User user) {
		// The callbacks are fetched from the view again on every bind, so a reused view picks up
		// whatever the factory holds for it now.
		commentCallbackHolder = MixFeedItemViewFactory.getItemClickListener(view);
		shareCallbackHolder = MixFeedItemViewFactory.getItemCallback(view);
		this.feedItem = feedItem;
		pos = feedItem.getPostion();
		from = feedItem.getFrom();
		subject = feedItem.getSubject();
		labelContainer.setVisibility(View.GONE);
		helperContainer.setVisibility(View.GONE);
		if (subject != null) {

			article = subject.getArticleBvo();
			// A subject without an article returns early and leaves the remaining views as the
			// previous bind left them.
			if (article == null) {
				return;
			}
			/** 清除之前被复用的标志 */
			dynamicRootLayout.removeAllViews();

			// bind area desc
			if (zhiyueModel.isCity()) {
				// The area notice is only considered in city mode. A closed notice hides the
				// layout; otherwise the controller is created once per holder, reused afterwards,
				// and its view is added back to the freshly cleared dynamic root.
				if (feedItem.getAreaDesc() != null) {
					if (feedItem.getAreaDesc().isClose()) {
						areaDescLayout.setVisibility(View.GONE);
					} else {
						if (areaDescController == null) {
							// The context must be an Activity here. The AreaCloseListener lets the
							// controller's close action hide areaDescLayout.
							areaDescController = new AreaController((Activity) context, feedItem.getAreaDesc(), new AreaCloseListener(this));
						} else {
							areaDescController.setAreaDesc(feedItem.getAreaDesc());
						}
						dynamicRootLayout.addView(areaDescController.getView());
						areaDescLayout.setVisibility(View.VISIBLE);
					}
				}
			}

            /*重新绑定动态 操作栏*/
			if (isCorporateHome && zhiyueModel != null && article.getCreator() != null) {
				// isMine is only recomputed on corporate home when the creator is known. Own posts
				// and posts by non-corporate creators get the normal bar; only another user's
				// corporate post gets the corporate bar.
				isMine = zhiyueModel.isMe(article.getCreator().getUserId());
				if (isMine) {
					corporateActionView.setVisibility(View.GONE);
					normalActionView.setVisibility(View.VISIBLE);
				} else if (!isMine && article.getCreator().getIsCorporate()) {
					corporateActionView.setVisibility(View.VISIBLE);
					normalActionView.setVisibility(View.GONE);
				} else if (!isMine && !article.getCreator().getIsCorporate()) {
					corporateActionView.setVisibility(View.GONE);
					normalActionView.setVisibility(View.VISIBLE);
				}
			}


			// Times are multiplied by 1000 to get milliseconds. Ding items show the update time,
			// and others show the article time.
			if (feedItem.isFromDing)
				timeView.setText(DateUtils.formatTime(article.getUpdateTime() * 1000L));
			else
				timeView.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));

			bindSubject(context, article, subject);

			// The expose stats and refresh button appear only for the viewer's own article shown
			// from a profile; a missing creator counts as not the viewer's.
			if (article.getCreator() != null ? zhiyueModel.isMe(article.getCreator().getUserId()) : false) {
				if (feedItem.isFromProfile) {
					if (article.getStat() != null) {
						exposeTagView.setVisibility(View.VISIBLE);
						exposeCountView.setVisibility(View.VISIBLE);
						exposeCountView.setText("曝光度" + String.valueOf(article.getStat().getExposes()));
					}

					exposeButton.setVisibility(View.VISIBLE);
					bindExposeButton(context, exposeButton, article.getRefreshStatus(), article.getItemId());

					clipNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
					timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
					exposeCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
				} else {
					exposeTagView.setVisibility(View.GONE);
					exposeCountView.setVisibility(View.GONE);
					exposeButton.setVisibility(View.GONE);
				}
			} else {
				exposeTagView.setVisibility(View.GONE);
				exposeCountView.setVisibility(View.GONE);
				exposeButton.setVisibility(View.GONE);
			}

			// A vote URL takes over the body: the web view is loaded with the app's web headers,
			// and the image and video area below is hidden.
			if (TextUtils.isEmpty(article.getVoteUrl())) {
				voteWebView.setVisibility(View.GONE);
			} else {
				voteWebView.getSettings().setJavaScriptEnabled(true);
				voteWebView.setVisibility(View.VISIBLE);
				voteWebView.initSettings();
				voteWebView.setWebViewClient(new VoteWebViewClient(this));
				voteWebView.loadUrl(article.getVoteUrl(), ZhiyueApplication.getInstance().getWebviewHeader());
			}

			bindSummary(article, context);

			// 绑定视频或者图片
			List<VideoBvo> videos = article.getVideos();

			// Clearing the media container on every bind keeps a reused view from showing the
			// previous item's images or video.
			imageContainer.removeAllViews();
			if (videos != null && videos.size() > 0) {
				// Only the first video is shown; a null first entry leaves the container visible
				// but empty.
				VideoBvo vi = videos.get(0);

				if (TextUtils.isEmpty(article.getVoteUrl())) {
					imageContainer.setVisibility(View.VISIBLE);
					if (vi != null) {
						bindVideo(context, vi.getImage(), vi.getMp4(), article.getClipId(), article.getId(), feedItem.getPostion(), ActionLogs.getVideoExtra(article), feedItem, user);
					}
				} else {
					imageContainer.setVisibility(View.GONE);
				}

			} else {
				List<String> ids = article.getImageIds();
				if (TextUtils.isEmpty(article.getVoteUrl())) {
					if (ids != null && ids.size() > 0) {
						imageContainer.setVisibility(View.VISIBLE);
						bindImages(context, ids);
					} else {
						imageContainer.setVisibility(View.GONE);
					}
				} else {
					if (ids != null && ids.size() > 0) {
						imageContainer.setVisibility(View.GONE);
					} else {
						imageContainer.setVisibility(View.GONE);
					}
				}

			}

			if (!isCorporateHome) {
				normalActionView.setVisibility(View.VISIBLE);
			}
			bindLinkCard(context);

			// 绑定赞按钮
			bindAgreeButton(context, feedItem);

			// 绑定评论数
			bindCommentCount(context);

			//refresh share count
			bindShareCount(context);

			UserInfo author = article.getCreator();

			commentContainer2.setVisibility(View.GONE);
			if (feedItem.isShowComment()) {
				bindComments(article.getComments(), context);
			}

			// Only a score of exactly 1 shows the reward badge, and an empty badge text falls back
			// to the default label.
			if (article.getShareExtScore() == 1) {
				shareExtScoreView.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(article.getShareExtScoreText())) {
					shareExtScoreText.setText(article.getShareExtScoreText());
				} else {
					shareExtScoreText.setText("有奖");
				}
			} else {
				shareExtScoreView.setVisibility(View.GONE);
			}

			extraView.setVisibility(View.GONE);
			// Profile items show the article time, which overrides the Ding choice made above.
			if (feedItem.isFromProfile) {
				timeView.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
			}

			// The author row is filled only when the article has a creator and no user was passed
			// in. The clip label and separator start hidden and come back only when the article
			// has a clip name.
			if (author != null && user == null) {
				clipNameView.setVisibility(View.GONE);
				separatorView.setVisibility(View.GONE);
				clipNameView.setOnClickListener(null);
				ImageLoader.getInstance().displayAvatar(author.getAvatar(), avatarView);
				nameView.setText(author.getName());
				avatarView.setOnClickListener(new AvatarClickListener(this, context, author));
				nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				updateCreatorLayout(false, false, false);
				if (!TextUtils.isEmpty(article.getClipName())) {
					String str = String.format("来自 %1$s", article.getClipName());
					String clipId = article.getClipId();
					SpannableString spanStr = new SpannableString(str);
					ForegroundColorSpan span = new ForegroundColorSpan(context.getResources()
							.getColor(R.color.iOS7_b__district));
					// The span starts at index 2, so the two-character prefix keeps its default
					// color while the space and clip name take the district color.
					spanStr.setSpan(span, 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					clipNameView.setText(spanStr);
					clipNameView.setVisibility(View.VISIBLE);
					separatorView.setVisibility(View.VISIBLE);
					// A blank clip id leaves the label visible but not clickable, because its
					// listener was cleared above.
					if (StringUtils.isNotBlank(clipId)) {
						clipNameView.setOnClickListener(new ClipClickListener(this, clipId, context));
					}
				}

				vIconView.setData(author.getvIcon(), "");
				hgIconView.setImage(author.getHgIcon());
				whiteForHg.setVisibility(TextUtils.isEmpty(author.getHgIcon()) ? View.GONE : View.VISIBLE);

				skillTagView.setVisibility(View.GONE);

				if (author.getTicketStatus() == 1) {
					ticketIconView.setVisibility(View.VISIBLE);
				} else {
					ticketIconView.setVisibility(View.GONE);
				}
			}

			setLocation();

			view.setClickable(true);

			// A new listener is attached on every bind so that it captures this feedItem.
			view.setOnClickListener(new FeedItemClickListener(this, feedItem, context));
			if (feedItem.isFromProfile) {
				vIconView.setVisibility(View.GONE);
				ticketIconView.setVisibility(View.GONE);
			}

			ArticleBvo lastArticle = subject.getArticleBvo();
			if (lastArticle != null) {
				onBindArticle(lastArticle);
				// The helper badge shows only while the clip label is hidden. A skill description
				// takes priority; otherwise a positive help count is shown together with the help
				// icon.
				if (clipNameView.getVisibility() != View.VISIBLE) {
					UserInfo userInfo = subject.getArticleBvo().getCreator();
					if (userInfo != null) {
						String skillDesc = userInfo.getSkillDesc();
						if (StringUtils.isNotBlank(skillDesc)) {
							helperContainer.setVisibility(View.VISIBLE);
							helpIconView.setVisibility(View.GONE);
							helperUserView.setTextColor(context.getResources().getColor(R.color.iOS7_a));
							if (skillDescView.getVisibility() == View.VISIBLE) {
								helperUserView.setText(skillDesc);
							} else {
								// Another user's skill text longer than 12 characters is cut to
								// its first 9 characters plus "...", so a 15-character text shows
								// 9. The full text is kept when the skill view is visible or the
								// author is the viewer.
								if (!zhiyueModel.isMe(userInfo.getUserId()) && skillDesc.length() > 12) {
									helperUserView.setText(skillDesc.substring(0, 9) + "...");
								} else {
									helperUserView.setText(skillDesc);
								}
							}
						} else {
							HelpUser helpUser = userInfo.getHelpUser();
							if (helpUser != null && helpUser.getHelpCnt() > 0) {
								helperUserView.setText(String.format("帮助了%1$s人", helpUser.getHelpCnt()));
								helperContainer.setVisibility(View.VISIBLE);
								helpIconView.setVisibility(View.VISIBLE);
								helperUserView.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void bindAgreeButton(Context context, MixFeedItemBvo feedItem) {
		// Corporate-home items by other users use the parent's icon-style agree binding, and all
		// other items use the alternate button binding.
		if (isCorporateHome && !isMine) {
			super.bindAgreeIcon(context, feedItem, zanButton, agreeCountView);
		} else {
			bindAgreeButtonAlt(context, feedItem);
		}
	}

	@Override
	protected void bindShareCount(Context context) {
		// This uses the same split as agree: corporate-home items by others get only a share
		// listener, and the rest get the share count text.
		if (isCorporateHome && !isMine) {
			super.setShareListener(shareButton, context);
		} else {
			bindShareCountText(context);
		}
	}

	@Override
	protected void bindCommentCount(Context context) {
		// For corporate-home items by others this fills the three count labels, the reply
		// placeholder and the reply listeners; otherwise it sets only the comment count and its
		// listeners.
		if (isCorporateHome && !isMine) {
			if (article != null && article.getStat() != null) {
				// Each count shows a formatted number when positive, and a word label at zero or
				// below.
				if (article.getStat().getComments() > 0) {
					commentCountView.setVisibility(View.VISIBLE);
					commentCountView.setText(formatCount(article.getStat().getComments()));
				} else {
					commentCountView.setVisibility(View.VISIBLE);
					commentCountView.setText("评论");
				}
				if (article.getStat().getAgrees() > 0) {
					agreeCountView.setVisibility(View.VISIBLE);
					agreeCountView.setText(formatCount(article.getStat().getAgrees()));
				} else {
					agreeCountView.setVisibility(View.VISIBLE);
					agreeCountView.setText("点赞");
				}
				if (article.getStat().getShares() > 0) {
					shareCountView.setVisibility(View.VISIBLE);
					shareCountView.setText(formatCount(article.getStat().getShares()));
				} else {
					shareCountView.setVisibility(View.VISIBLE);
					shareCountView.setText("分享");
				}
			}
			if (article != null && editView != null) {
				UserInfo creator = article.getCreator();
				CommentPlaceholder commentPlaceholder = article.getCommentPlaceholder();
				// Placeholder priority: the server's placeholder text with its own icon or the
				// default one, then "reply" plus the creator's name, then a generic prompt with no
				// icon.
				if (commentPlaceholder != null && StringUtils.isNotBlank(commentPlaceholder.getText())) {
					if (StringUtils.isNotBlank(article.getCommentPlaceholder().getFrontIcon())) {
						frontIconView.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(article.getCommentPlaceholder().getFrontIcon(), frontIconView);
					} else {
						frontIconView.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(String.valueOf(R.drawable.placeholder_reply), frontIconView);
					}
					editView.setText(commentPlaceholder.getText());
				} else if (creator != null && StringUtils.isNotBlank(creator.getName())) {
					frontIconView.setVisibility(View.VISIBLE);
					String name = creator.getName();
					// Names longer than 4 characters are cut to 4 plus "...", so a 6-character
					// name shows its first 4.
					if (name.length() > 4) {
						editView.setText("回复" + name.substring(0, 4) + "...");
					} else {
						editView.setText("回复" + name);
					}
					ImageLoader.getInstance().displayImage(String.valueOf(R.drawable.placeholder_reply), frontIconView);
				} else {
					frontIconView.setVisibility(View.GONE);
					editView.setText("写评论...");
				}
			}
			newMsgView.setOnClickListener(new CommentClickListener(this, context));
			replyBarView.setOnClickListener(new ReplyClickListener(this, context));
			newMsgView.setOnTouchListener(new ReplyTouchListener(this, context));
		} else {
			// Here article must be non-null. A missing stat counts as no comments.
			int comments = article.getStat() != null ? article.getStat().getComments() : 0;
			if (comments == 0) {
				commentTextView.setText("评论");
			} else {
				commentTextView.setText(String.valueOf(comments));
			}
			// The listener keeps the comment count taken here until the next bind.
			commentContainer.setOnClickListener(new CommentCountClickListener(this, comments, context));
			commentContainer.setOnTouchListener(new NavTouchListener(this, context));
		}
	}

	/**
	 * Counts above 10000 become ten-thousands, rounded half-up to one decimal, with a 万 suffix.
	 * For example 12345 becomes 1.2345, then "1.2万", and 99999 becomes "10.0万". Exactly 10000
	 * stays "10000".
	 */
	private String formatCount(int count) {
		String result;
		if (count > 10000) {
			double temp = count / 10000.0;
			BigDecimal bd = new BigDecimal(temp);
			BigDecimal bd1 = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
			result = bd1.doubleValue() + "万";
		} else {
			result = count + "";
		}
		return result;
	}
}
