/*
 * Builds analytics records of user actions and sends each one to the server in its own background
 * task, with no reply handled by the caller. Each instance log method fills a fresh
 * ConfirmDoneAction through chained setters and hands it either to submitCommit or to
 * submitNewCommit. submitCommit runs a ClickCommitTask against the model's userClickCommit, and
 * submitNewCommit runs a NewCommitTask against userNewCommit. Both task types read the model
 * through this logger's zhiyueModel field, which the constructor sets once. Several overloads only
 * fix or reorder arguments and delegate to log or to the eight-argument logAction, while the
 * static log bypasses the tasks and passes its object to Analytics.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.AppUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ActionLogger {

	/**
	 * Application singleton captured at construction; logOriginClick and logOriginValue pass it to
	 * AppUtils.getAppId to obtain the numeric app id.
	 */
	final ZhiyueApplication app;

	/**
	 * Model shared with every commit task this logger starts: ClickCommitTask and NewCommitTask
	 * read it as owner.zhiyueModel when they query, so it has to be set before any log call, which
	 * the constructor ensures.
	 */
	final ZhiyueModel zhiyueModel;

	/**
	 * Reads the application instance and its model once; getModel is called on the instance
	 * straight away, so a logger can only be built once ZhiyueApplication.getInstance() returns a
	 * non-null instance, or construction fails with a NullPointerException.
	 */
	public ActionLogger() {
		this.app = ZhiyueApplication.getInstance();
		this.zhiyueModel = app.getModel();
	}

	/**
	 * Starts a new ClickCommitTask for each record, handing the record over as the task's
	 * name-value list. Every shown caller passes a null callback, so no code here sees the
	 * server's reply or a failure.
	 */
	private void submitCommit(List<NameValuePair> nvps, PagedLoadTask.PagedLoadCallback callback) {
		new ClickCommitTask(this, nvps).setCallback(callback).execute(new Void[0]);
	}

	/**
	 * Same pattern as submitCommit, but the task goes through the model's userNewCommit rather
	 * than userClickCommit. Only logOriginClick, logOriginValue, logSimpleEvent and logEventInfo
	 * use this path.
	 */
	private void submitNewCommit(List<NameValuePair> nvps, PagedLoadTask.PagedLoadCallback callback) {
		new NewCommitTask(this, nvps).setCallback(callback).execute(new Void[0]);
	}

	/**
	 * Item-kind strings. The string value is what goes into a record, not the constant's name; for
	 * example ONE_O_THREE writes "103".
	 */
	public static class ItemKind {
		public static String WORD = "word";
		public static String CLIP_ID = "clipId";
		public static String JOB = "job";
		public static String TICKET = "ticket";
		public static String DETAIL = "detail";
		public static String ONE_O_THREE = "103";
		public static String BUY = "buy";
		public static String OTHER = "other";
		public static String DYNAMIC = "dynamic";
		public static String RELEASED = "released";
		public static String COLLECT_ITEM = "collect_item";
		public static String COLLECT_CIRCUM = "collect_circum";
		public static String COLLECT_SHOP = "collect_shop";
		public static String FEED_ITEM = "feed_item";
	}

	/**
	 * These values are assigned in a static initializer rather than at their declarations; either
	 * way they are set when the class is first initialized, before any caller can read them.
	 */
	public static class InteractionType {
		public static String NULL;
		public static String SHARE;
		public static String COMMENT;
		public static String AGREE;

		static {
			NULL = "";
			SHARE = "share";
			COMMENT = "comment";
			AGREE = "agree";
		}
	}

	/**
	 * Click-target strings. Some values differ in case or form from their names, such as
	 * PASSWORD_LOGIN writing "PASSWORDLOGIN" and TOP_BT writing "top_bt", so anything that matches
	 * recorded data must compare against the values.
	 */
	public static class ClickTarget {
		public static String CLIP = "clip";
		public static String NULL = "";
		public static String PROFILE = "profile";
		public static String ARTICLE = "article";
		public static String TICKET = "ticket";
		public static String BT = "bt";
		public static String RECOMMEND_LIST = "recommendList";
		public static String CLICK = "click";
		public static String CORP = "corp";
		public static String CORPORATE_HOME = "corporateHome";
		public static String DETAIL = "detail";
		public static String FRIENDFEED_ARTICLE = "friendfeedArticle";
		public static String TEST_USER_LOC_ARTICLE = "testUserLocArticle";
		public static String AUTO = "auto";
		public static String ONE = "1";
		public static String TWO = "2";
		public static String THREE = "3";
		public static String PUSH_NOTIFY_GUIDE = "pushNotifyGuide";
		public static String JOB_HELPER = "jobHelper";
		public static String NEXT = "next";
		public static String TASK = "task";
		public static String PASSWORD_LOGIN = "PASSWORDLOGIN";
		public static String RECOMMEND_TOAST = "recommendToast";
		public static String CORPORATE_TITLE = "corporateTitle";
		public static String SHQ = "shq";
		public static String TOP_BT = "top_bt";
		public static String BOTTOM_BT = "bottom_bt";
		public static String MSG_LIST = "msgList";
		public static String CHATED = "chated";
		public static String CONFIRM = "confirm";
	}

	/**
	 * Click-event strings. HOT_MORE, NEW_MORE and MY_FOLLOW write all-lowercase values ("hotmore",
	 * "newmore", "myfollow"), unlike the camel-case values around them.
	 */
	public static class ClickEvent {
		public static String CLIP = "clip";
		public static String MESSAGE = "message";
		public static String NULL = "";
		public static String PASSWORD = "PASSWORD";
		public static String SUBJECT = "subject";
		public static String VIDEO = "video";
		public static String PROFILE = "profile";
		public static String ARTICLE = "article";
		public static String TOAST = "toast";
		public static String JOB = "job";
		public static String CORPORATE = "corporate";
		public static String TICKET = "ticket";
		public static String BT = "bt";
		public static String CLICK = "click";
		public static String SUCCESS = "success";
		public static String SELECT = "select";
		public static String SELECT_ENTRY = "selectEntry";
		public static String CORPORATE_HOME = "corporateHome";
		public static String OTHER = "other";
		public static String TASK = "task";
		public static String PINCHE = "pinche";
		public static String VIEW_JOB = "viewJob";
		public static String HOT_MORE = "hotmore";
		public static String NEW_MORE = "newmore";
		public static String MY_FOLLOW = "myfollow";
		public static String RANK = "rank";
		public static String PUBLISH_JOB = "publishJob";
		public static String CALL = "call";
		public static String CLICK_SCROLL = "clickScroll";
		public static String IMG = "img";
		public static String FC_IMG = "fcImg";
		public static String H5 = "h5";
		public static String AROUND = "around";
		public static String SHOP = "shop";
		public static String WINDOW = "window";
		public static String IN_SEARCH = "inSearch";
		public static String CLICK_LINK = "clickLink";
		public static String CLOSE = "close";
		public static String HOME_FEED_AREA = "homeFeedArea";
		public static String REQUEST_JOIN = "requestJoin";
		public static String SHOW = "show";
		public static String LAYER = "layer";
		public static String JSBT = "jsbt";
		public static String PERFECT_RESUME = "perfectResume";
		public static String COMMUNICATION = "communication";
		public static String APPLY = "apply";
		public static String CALL_PHONE = "callPhone";
		public static String QUICK_SELECT = "quickSelect";
		public static String PERFECT_CORP = "perfectCorp";
		public static String WAN_URL = "wanUrl";
		public static String JUMP = "jump";
		public static String CLICK_TAB = "clickTab";
		public static String CLICK_MSG = "clickMsg";
		public static String CLICK_FOLLOW = "clickFollow";
	}

	/**
	 * Module-name strings. Each value is placed in the record as written, so changing a value here
	 * changes what the server receives for every caller that uses it.
	 */
	public static class ModuleName {
		public static String ADD = "add";
		public static String CLIP = "clip";
		public static String CONTENT = "content";
		public static String NEW = "new";
		public static String NULL = "";
		public static String REGION = "region";
		public static String SEARCH = "search";
		public static String TAG = "tag";
		public static String TOP = "top";
		public static String UNKNOWN = "unknown";
		public static String UPGRADE = "upgrade";
		public static String URL = "url";
		public static String VIDEO = "video";
		public static String COMMENT = "comment";
		public static String FOLLOW = "follow";
		public static String BANNER = "banner";
		public static String PROFILE = "profile";
		public static String BAR = "bar";
		public static String BT = "bt";
		public static String RECOMMEND_LIST = "recommendList";
		public static String AD = "ad";
		public static String ANY = "any";
		public static String GENERAL = "general";
		public static String GENERAL_GROUP = "general_group";
		public static String CPC_AD = "cpcAd";
		public static String FEED_AD = "feedAd";
		public static String FIX_IMAGE = "fixImage";
		public static String POST = "post";
		public static String PARTICIPANT = "participant";
		public static String RECOMMEND = "recommend";
		public static String NORMAL = "normal";
		public static String WAN = "wan";
		public static String LIKE = "like";
		public static String OTHRT = "othrt";
		public static String KEYWORD = "keyword";
		public static String SKILL = "skill";
		public static String KEYWORD_GROUP = "keywordGroup";
		public static String LOCALTION = "localtion";
		public static String CLICK = "click";
		public static String SUCCESS = "success";
		public static String CORP = "corp";
		public static String RESUME = "resume";
		public static String JOB_DETAIL = "jobDetail";
		public static String HOME = "home";
		public static String DETAIL = "detail";
		public static String DYNAMIC = "dynamic";
		public static String POST_PAGE = "postPage";
		public static String MY_HOME = "myHome";
		public static String TICKET_SELL_DETAIL = "ticketSellDetail";
		public static String HEAD = "head";
		public static String OCLOGIN = "oclogin";
		public static String EXPOSURE = "exposure";
		public static String CHAT = "chat";
		public static String HOT_CATEGORY = "hotCategory";
		public static String RECOMMEND_PAGE = "recommendPage";
		public static String PINCHE = "pinche";
		public static String MODIFY = "modify";
		public static String JSAPI = "jsapi";
		public static String FAIL = "fail";
		public static String VIEW_JOB = "viewJob";
		public static String VIEW_TICKET = "viewTicket";
		public static String CREATE_TICKET = "createTicket";
		public static String BUY_TICKET = "buyTicket";
		public static String AUTHENTICATE = "authenticate";
		public static String HOME_FEED = "homeFeed";
		public static String SERVICE_FEED = "serviceFeed";
		public static String CONFIRM = "confirm";
		public static String CHECK = "check";
		public static String HOT_MORE = "hotmore";
		public static String NEW_MORE = "newmore";
		public static String POST_DYNAMIC = "postdynamic";
		public static String HOT = "hot";
		public static String MORE = "more";
		public static String MY_FOLLOW = "myfollow";
		public static String RANK = "rank";
		public static String FILL_CORP = "fillCorp";
		public static String PUBLISH_JOB = "publishJob";
		public static String FILL_RESUME = "fillResume";
		public static String MSG = "msg";
		public static String CALL = "call";
	}

	public static class SearchType {
		public static String LOCATION = "location";
		public static String NULL = "";
		public static String SEARCH = "search";
	}

	/**
	 * Share-source strings. PROCESS_LOGIN writes "ProcessLogin" with a leading capital and
	 * HOME_POST writes "homepost", so matches against recorded data have to use the exact values.
	 */
	public static class ShareSource {
		public static String CLIP = "clip";
		public static String MESSAGE = "message";
		public static String NULL = "";
		public static String PUSH = "push";
		public static String SEARCH = "search";
		public static String SHARE = "share";
		public static String SUBJECT = "subject";
		public static String COMMENT = "comment";
		public static String BANNER = "banner";
		public static String PROFILE = "profile";
		public static String SPLASH = "splash";
		public static String ME = "me";
		public static String ARTICLE = "article";
		public static String HOME_WIN = "homeWin";
		public static String FRIEND = "friend";
		public static String MOCHUANG = "mochuang";
		public static String KEYWORD_FEED = "keywordFeed";
		public static String NOTICE = "notice";
		public static String TOAST = "toast";
		public static String SQUARE = "square";
		public static String EXPERT = "expert";
		public static String BAR = "bar";
		public static String JOB = "job";
		public static String PROCESS_LOGIN = "ProcessLogin";
		public static String CORPORATE = "corporate";
		public static String REPLY_COMMENT = "replyComment";
		public static String TICKET = "ticket";
		public static String FEED = "feed";
		public static String SELECT = "select";
		public static String HOME_POST = "homepost";
		public static String SELECT_ENTRY = "selectEntry";
		public static String CORP = "corp";
		public static String RESUME = "resume";
		public static String CORPORATE_HOME = "corporateHome";
		public static String JOB_DETAIL = "jobDetail";
		public static String SHARE_BT = "shareBt";
		public static String QUICK = "quick";
		public static String SQUARE_RIGHT_AWARD_BT = "squareRightAwardBt";
		public static String TICKET_HOME = "ticketHome";
		public static String TICKET_SELL = "ticketSell";
		public static String HOME = "home";
		public static String ITEM_DETAIL = "itemDetail";
		public static String DETAIL = "detail";
		public static String FEED_CARD = "feedCard";
	}

	public static class SocialType {
		public static String COMMENT;
		public static String FOLLOW;
		public static String ME;

		static {
			COMMENT = "comment";
			FOLLOW = "follow";
			ME = "me";
		}
	}

	/**
	 * Set in the static initializer below, like InteractionType and SocialType.
	 */
	public static class SourceType {
		public static String NULL;
		public static String VIDEO;
		public static String ME;
		public static String TOAST;
		public static String TICKET;
		public static String BT;
		public static String ITEM;
		public static String NEW_JOB;
		public static String VOTE;

		static {
			NULL = "";
			VIDEO = "video";
			ME = "me";
			TOAST = "toast";
			TICKET = "ticket";
			BT = "bt";
			ITEM = "item";
			NEW_JOB = "newjob";
			VOTE = "vote";
		}
	}

	/**
	 * Set in the static initializer below, in the same order as the declarations.
	 */
	public static class EntryPage {
		public static String NULL;
		public static String UNKNOWN;
		public static String SQUARE;
		public static String FEED;
		public static String JOB_ENTRY;

		public static String ARTICLE_DETAIL_PAGE;

		public static String RECOMMEND_LIST;
		public static String SELECT_ENTRY;
		public static String CORP;
		public static String RESUME;
		public static String CORPORATE_HOME;

		public static String TICKET_HOME;

		static {
			NULL = "";
			UNKNOWN = "unknown";
			SQUARE = "square";
			FEED = "feed";
			JOB_ENTRY = "jobEntry";
			ARTICLE_DETAIL_PAGE = "articleDetailPage";

			RECOMMEND_LIST = "recommendList";
			SELECT_ENTRY = "selectEntry";
			CORP = "corp";
			RESUME = "resume";
			CORPORATE_HOME = "corporateHome";

			TICKET_HOME = "ticketHome";
		}
	}

	/**
	 * Records a "checktel" action at step 1 for a user and an article. Each setter's return value
	 * is reassigned, so the object that reaches submitCommit is whatever the last setter returned.
	 */
	public void logCheckTel(String uid, String articleId, String source, String pos) {
		ConfirmDoneAction action = new ConfirmDoneAction();
		action = action.action("checktel");
		action = action.step(1);
		action = action.uid(uid);
		action = action.articleId(articleId);
		action = action.position(source);
		action = action.requestId(pos);

		submitCommit(action, null);
	}

	/**
	 * Records a "click" with the full set of placement fields: entry page, module, user, target,
	 * item, position (from idx), item kind and request id. Java picks this overload over the
	 * seven-argument logClick by argument count alone, so any call with eight strings lands here.
	 */
	public void logClick(String entryPage, String moduleName, String uid, String clickTarget, String itemId,
			String idx, String itemKind, String requestId) {
		ConfirmDoneAction action = new ConfirmDoneAction();
		action = action.action("click");
		action = action.entry(entryPage);
		action = action.module(moduleName);
		action = action.uid(uid);
		action = action.target(clickTarget);
		action = action.itemId(itemId);
		action = action.position(idx);
		action = action.itemKind(itemKind);
		action = action.requestId(requestId);

		submitCommit(action, null);
	}

	/**
	 * Builds exactly the same "click" record as the eight-argument logClick, field for field, and
	 * sends it through the same click-commit path.
	 */
	public void logClickCopy(String entryPage, String moduleName, String uid, String clickTarget, String itemId,
			String idx, String itemKind, String requestId) {
		ConfirmDoneAction action = new ConfirmDoneAction();
		action = action.action("click");
		action = action.entry(entryPage);
		action = action.module(moduleName);
		action = action.uid(uid);
		action = action.target(clickTarget);
		action = action.itemId(itemId);
		action = action.position(idx);
		action = action.itemKind(itemKind);
		action = action.requestId(requestId);

		submitCommit(action, null);
	}

	/**
	 * General form of the placement record, with the action name supplied by the caller;
	 * logViewEvent reaches it with "view". The builder is named action2 because the parameter
	 * already uses the name action.
	 */
	public void logEvent(String action, String entryPage, String moduleName, String uid, String clickTarget,
			String itemId, String idx, String itemKind, String requestId) {
		ConfirmDoneAction action2 = new ConfirmDoneAction();
		action2 = action2.action(action);
		action2 = action2.entry(entryPage);
		action2 = action2.module(moduleName);
		action2 = action2.uid(uid);
		action2 = action2.target(clickTarget);
		action2 = action2.itemId(itemId);
		action2 = action2.position(idx);
		action2 = action2.itemKind(itemKind);
		action2 = action2.requestId(requestId);

		submitCommit(action2, null);
	}

	/**
	 * Records an "iframe" action that carries only the iframe value, with no page number.
	 */
	public void logIframe(String iframe) {
		ConfirmDoneAction action = new ConfirmDoneAction();
		action = action.action("iframe");
		action = action.iframe(iframe);

		submitCommit(action, null);
	}

	/**
	 * The same "iframe" action as logIframe with the page number added. The page is an int and
	 * goes to the page setter unchanged.
	 */
	public void logIframePage(String iframe, int page) {
		ConfirmDoneAction action = new ConfirmDoneAction();
		action = action.action("iframe");
		action = action.page(page);
		action = action.iframe(iframe);

		submitCommit(action, null);
	}

	/**
	 * Puts the tag into the action name itself: keywordTag "city" gives the action
	 * "keywordtag_city", and a null tag gives "keywordtag_null" through string concatenation. The
	 * entry page and the clicked value go into tagEntry and tagValue rather than into entry and
	 * target.
	 */
	public void logKeywordTag(String entryPage, String keywordTag, String clickTarget) {
		ConfirmDoneAction action = new ConfirmDoneAction();
		action = action.action("keywordtag_" + keywordTag);
		action = action.tagEntry(entryPage);
		action = action.tagValue(clickTarget);

		submitCommit(action, null);
	}

	/**
	 * Records a "newpost" action at step 3 with the page name fixed to "page"; logCheckTel uses
	 * step 1 for its action.
	 */
	public void logNewPost(String uid, String topicName, String source, String pos) {
		ConfirmDoneAction action = new ConfirmDoneAction();
		action = action.action("newpost");
		action = action.step(3);
		action = action.uid(uid);
		action = action.target(topicName);
		action = action.articleId(source);
		action = action.pageName("page");
		action = action.position(pos);

		submitCommit(action, null);
	}

	/**
	 * Stamps the record with the current time in milliseconds and the numeric app id, both written
	 * as decimal strings (a time of 1234 ms becomes "1234"). It sets the origin to "ori", fixes
	 * the index at "1" and sends the record through the new-commit path.
	 */
	public void logOriginClick(String action, String topic) {
		long timestamp = System.currentTimeMillis();
		int appId = AppUtils.getAppId(app);

		ConfirmDoneAction newAction = new ConfirmDoneAction();
		newAction = newAction.timestamp(String.valueOf(timestamp));
		newAction = newAction.appId(String.valueOf(appId));
		newAction = newAction.origin("ori");
		newAction = newAction.actionName(action);
		newAction = newAction.index("1");
		newAction = newAction.topic(topic);

		submitNewCommit(newAction, null);
	}

	/**
	 * Same record as logOriginClick except that the caller supplies the index. logOriginValue("1",
	 * a, t) produces the same fields as logOriginClick(a, t), apart from the timestamp, which is
	 * taken at each call.
	 */
	public void logOriginValue(String index, String action, String topic) {
		long timestamp = System.currentTimeMillis();
		int appId = AppUtils.getAppId(app);

		ConfirmDoneAction newAction = new ConfirmDoneAction();
		newAction = newAction.timestamp(String.valueOf(timestamp));
		newAction = newAction.appId(String.valueOf(appId));
		newAction = newAction.origin("ori");
		newAction = newAction.actionName(action);
		newAction = newAction.index(index);
		newAction = newAction.topic(topic);

		submitNewCommit(newAction, null);
	}

	/**
	 * The record carries only the event field and goes through the new-commit path.
	 */
	public void logSimpleEvent(String simpleAction) {
		ConfirmDoneAction newAction = new ConfirmDoneAction();
		newAction = newAction.event(simpleAction);

		submitNewCommit(newAction, null);
	}

	/**
	 * Records a "subjectfeed" action for a subject with no page number; the two-argument overload
	 * below adds the page.
	 */
	public void logSubjectFeed(String subject) {
		ConfirmDoneAction action = new ConfirmDoneAction();
		action = action.action("subjectfeed");
		action = action.subject(subject);

		submitCommit(action, null);
	}

	/**
	 * Same record as the one-argument logSubjectFeed with the page set before the subject.
	 */
	public void logSubjectFeed(String subject, int page) {
		ConfirmDoneAction action = new ConfirmDoneAction();
		action = action.action("subjectfeed");
		action = action.page(page);
		action = action.subject(subject);

		submitCommit(action, null);
	}

	/**
	 * Records a "tab" action. The entry page is stored in the pageName field, not in entry as the
	 * click and view records do.
	 */
	public void logTab(String tab, String entryPage) {
		ConfirmDoneAction action = new ConfirmDoneAction();
		action = action.action("tab");
		action = action.tab(tab);
		action = action.pageName(entryPage);

		submitCommit(action, null);
	}

	/**
	 * Like the eight-argument logClick but with the action "view" and no request id; logViewEvent
	 * is the variant that carries one.
	 */
	public void logView(String entryPage, String moduleName, String uid, String clickTarget, String itemId,
			String idx, String itemKind) {
		ConfirmDoneAction action = new ConfirmDoneAction();
		action = action.action("view");
		action = action.entry(entryPage);
		action = action.module(moduleName);
		action = action.uid(uid);
		action = action.target(clickTarget);
		action = action.itemId(itemId);
		action = action.position(idx);
		action = action.itemKind(itemKind);

		submitCommit(action, null);
	}

	/**
	 * Delegates to the nine-argument logEvent with the action fixed to "view", so its record
	 * differs from logView's only by also setting the request id.
	 */
	public void logViewEvent(String entryPage, String moduleName, String uid, String clickTarget,
			String itemId, String idx, String itemKind, String requestId) {
		logEvent("view", entryPage, moduleName, uid, clickTarget, itemId, idx, itemKind, requestId);
	}

	public static class Action {
		public static String CLICK = "click";
	}

	public static class ActionType {
		public static String FEED_CLICK = "feedClick";
		public static String DIVERSION_CLICK = "diversionClick";
		public static String UPGRADE = "upgrade";
	}

	public static class Entry {
		public static String CLIP = "clip";
		public static String DIVERSION = "diversion";
	}

	public static class SubEntry {
		public static String CLIP_FEED = "clipFeed";
		public static String DIVERSION = "diversion";
	}

	public static class Module {
		public static String CORPORATE_HOME = "corporateHome";
	}

	public static class Page {
		public static String CORPORATE_HOME = "corporateHome";
	}

	public static class Target {
		public static String BOTTOM_BUTTON = "bottomButton";
	}

	public static class TargetType {
		public static String DIVERSION = "diversion";
	}

	public static class UserType {
		public static String NORMAL = "normal";
		public static String CORPORATE = "corporate";
	}

	public static class FeedEvent {
		public static String COMMENT = "comment";
	}

	/**
	 * An event of a page: action, the entry page, its module, the user (or the item the event is
	 * about), the target clicked, the item and an extra value. Sent through the click endpoint.
	 */
	public void log(String entryPage, String moduleName, String uid, String action, String clickTarget,
			String itemId, String extra) {
		// A new record is built on every call, so fields from one event are never carried over
		// into the next.
		ConfirmDoneAction record = new ConfirmDoneAction();
		record = record.action(action);
		record = record.entry(entryPage);
		record = record.module(moduleName);
		record = record.uid(uid);
		record = record.target(clickTarget);
		record = record.itemId(itemId);
		// Unlike the placement records above, this record carries an extra value and sets no
		// position, item kind or request id.
		record = record.extra(extra);

		submitCommit(record, null);
	}

	/** An event: the same record as log(...), the event given first. */
	public void logEvent(String action, String entryPage, String moduleName, String uid, String clickTarget,
			String itemId, String extra) {
		// Only moves the arguments: action comes first here but fourth in log. Java picks this
		// overload over the nine-argument logEvent by argument count.
		log(entryPage, moduleName, uid, action, clickTarget, itemId, extra);
	}

	/** A click: the same record as log(...). */
	public void logClick(String entryPage, String moduleName, String uid, String action, String clickTarget,
			String itemId, String extra) {
		// Unlike the eight-argument logClick, this overload does not fix the action to "click" but
		// takes it from the caller, and it writes extra in place of position, item kind and
		// request id.
		log(entryPage, moduleName, uid, action, clickTarget, itemId, extra);
	}

	/** The same record as log(...). */
	public void logAction(String entryPage, String moduleName, String uid, String action, String clickTarget,
			String itemId, String extra) {
		// The eight-argument logAction overload builds a different record, with origin, position
		// and item kind and without uid or target.
		log(entryPage, moduleName, uid, action, clickTarget, itemId, extra);
	}

	/** A share: the same record as log(...), under the action "share" with the event as its target. */
	public void logShare(String entryPage, String moduleName, String uid, String event, String clickTarget,
			String itemId, String extra) {
		// Joins the event and the target with an underscore, or uses the event alone when the
		// target is null or empty. For example, event "wx" with target "article" gives
		// "wx_article", and event "wx" with target "" gives "wx". A null event becomes the text
		// "null" through concatenation.
		log(entryPage, moduleName, uid, "share", event + (clickTarget == null || clickTarget.length() == 0 ? "" : "_" + clickTarget),
				itemId, extra);
	}

	/**
	 * A click with where it came from: source, entry page, the page's source, module, the kind of
	 * item, the event, the item and an extra value.
	 */
	public void logAction(String sourceType, String entryPage, String source, String moduleName, String itemKind,
			String event, String itemId, String extra) {
		// The event becomes the action name, sourceType goes into the origin field and source goes
		// into position. No uid or target is set on this record.
		ConfirmDoneAction record = new ConfirmDoneAction();
		record = record.action(event);
		record = record.origin(sourceType);
		record = record.entry(entryPage);
		record = record.position(source);
		record = record.module(moduleName);
		record = record.itemKind(itemKind);
		record = record.itemId(itemId);
		record = record.extra(extra);

		submitCommit(record, null);
	}

	/** A click on a page element: the same record as the eight-value logAction. */
	public void logPageClick(String sourceType, String entryPage, String source, String moduleName, String itemId,
			String event, String itemKind, String extra) {
		// Swaps two arguments on the way through: this method takes itemId fifth and itemKind
		// seventh, while logAction takes itemKind fifth and itemId seventh. The swap lands each
		// value in its own field.
		logAction(sourceType, entryPage, source, moduleName, itemKind, event, itemId, extra);
	}

	/** A post made: where the post screen was opened from, the page's name and id, an extra value. */
	public void logPost(String entry, String pageName, String extra, String pageId) {
		// The action is fixed to "post", and the page id is stored in the itemId field.
		ConfirmDoneAction record = new ConfirmDoneAction();
		record = record.action("post");
		record = record.entry(entry);
		record = record.pageName(pageName);
		record = record.itemId(pageId);
		record = record.extra(extra);

		submitCommit(record, null);
	}

	/** An event with its info (JSON), through the new endpoint. */
	public void logEventInfo(String event, String info) {
		// The info string is stored in the extra field as given; nothing here parses or checks it
		// as JSON.
		ConfirmDoneAction record = new ConfirmDoneAction();
		record = record.event(event);
		record = record.extra(info);

		submitNewCommit(record, null);
	}

	/** Hands an action log record to the analytics. */
	public static void log(Object actionLog) {
		// Builds no record and starts no task: the object goes straight to Analytics.logAction and
		// bypasses the click-commit and new-commit tasks used above.
		Analytics.logAction(actionLog);
	}
}
