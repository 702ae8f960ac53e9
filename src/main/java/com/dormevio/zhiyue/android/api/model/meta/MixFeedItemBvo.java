/*
 * Holds one entry of a mixed feed, in which a type string decides which payload fields matter and
 * which handler renders it. A static table, filled once at class load, turns each type string into
 * a small integer view code. typeSwitch reads the effective type from getType, picks the matching
 * ITypeSwitchHandle callback and hands it the payload fields for that type. getType can report a
 * derived type: an article with three or more images comes back as the three-image type. The
 * LinkInfo methods build a jump target from link first, then from article or subject.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.video.SubmitTextClickListener;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payload fields stay null unless the feed filled them, so handlers should expect nulls in
 * anything their type does not carry.
 */
public class MixFeedItemBvo implements LinkJumper.LinkInfo, Serializable {

    /**
     * Registered first in the static block, so headerTypeInt always returns 1 for it.
     */
    public static final String MIX_FEED_HEADER = "null_header";

    public static final String MIX_FEED_ITEM_TYPE_ANY = "any";

    public static final String MIX_FEED_ITEM_TYPE_HEADLINE = "headline";

    public static final String MIX_FEED_ITEM_TYPE_TABLOID = "tabloid";

    public static final String MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT = "newFeedSubject";

    public static final String MIX_FEED_ITEM_TYPE_AREA_NEWS_TYPE = "areaNews";

    // 文章
    public static final String MIX_FEED_ITEM_TYPE_ARTICLE = "article";

    /**
     * toInt substitutes this code for plain articles when activityNumber is 1, but typeSwitch has
     * no branch for it, so an item whose stored type is this string reaches invalidTypeHandle.
     */
    public static final String MIX_FEED_ITEM_TYPE_ARTICLE_NEW_TYPE = "articleNType";

    /**
     * getType reports this type in place of article when images holds three or more entries;
     * typeSwitch then sends the item to articleThreeImageHolder instead of either article handler.
     */
    public static final String MIX_FEED_ITEM_TYPE_ARTICLE_THREE_IMAGES = "article_three_images";

    // 评论
    public static final String MIX_FEED_ITEM_TYPE_COMMENT = "comment";

    // 赞
    public static final String MIX_FEED_ITEM_TYPE_AGREE = "agree";

    // 赞+评论
    public static final String MIX_FEED_ITEM_TYPE_AGREE_COMMENT = "agreeComment";

    // 互助回答
    public static final String MIX_FEED_ITEM_TYPE_MUTUAL_ANSER = "helpItem";

    /**
     * typeSwitch gives the ttAd callback the whole item rather than a single field, so the handler
     * can reach ttFeedAd and feedInfo itself.
     */
    public static final String MIX_FEED_ITEM_TYPE_TOUTIAO_AD = "toutiaoAd";

    /**
     * Registered in the code table and accepted by isTypeValid, but typeSwitch has no branch for
     * it, so such items go to invalidTypeHandle.
     */
    public static final String MIX_FEED_ITEM_TYPE_BAIDU_AD = "baiduAd";

    // 话题
    public static final String MIX_FEED_ITEM_TYPE_SUBJECT = "subject";

    // 话题里面文章
    public static final String MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE = "subjectArticle";

    public static final String MIX_FEED_ITEM_TYPE_AD = "ad";

    public static final String MIX_FEED_ITEM_TYPE_MULTI_USER = "multiUser";

    public static final String MIX_FEED_ITEM_TYPE_MULTI_SUBJECT = "multiSubject";

    public static final String MIX_FEED_ITEM_TYPE_MULTI_ARTICLE = "multiArticle";

    // 多个提问
    public static final String MIX_FEED_ITEM_TYPE_MULTI_MUTUAL_QUESTION = "multiQuestion";

    // 多个标签
    public static final String MIX_FEED_ITEM_TYPE_MULTI_MUTUAL_LABEL = "multiLabel";

    public static final String MIX_FEED_ITEM_TYPE_USER_DYNAMIC = "userDynamic";

    public static final String MIX_FEED_ITEM_TYPE_LITTLE_VIDEO = "littleVideo";

    public static final String MIX_FEED_ITEM_TYPE_CORPORATE = "corporate";

    public static final String MIX_FEED_ITEM_TYPE_TICKET = "ticket";

    /**
     * Uses the same ticket field as the plain ticket type; only the callback differs,
     * ticketNewHandle instead of ticketHandle.
     */
    public static final String MIX_FEED_ITEM_TYPE_TICKET_NEW = "ticketNew";

    /**
     * Registered last in the static block, so it takes the highest code, 35.
     */
    public static final String MIX_FEED_ITEM_TYPE_SERVICE = "service";

    public static final String MIX_FEED_ITEM_TYPE_HTML = "html";

    public static final String MIX_FEED_ITEM_TYPE_JOB = "job";

    public static final String MIX_FEED_ITEM_TYPE_RESUME = "resume";

    public static final String MIX_FEED_ITEM_TYPE_POST = "post";

    public static final String MIX_FEED_ITEM_TYPE_RIM = "rim";

    public static final String MIX_FEED_ITEM_TYPE_SHOP = "shop";

    /**
     * The raw stored type. getLinkType and isTypeValid read this field directly, while isType and
     * typeSwitch go through getType, which may promote an article.
     */
    String type;

    public String entryId;

    /**
     * getPostion and setPostion access the separate postion field, not this one.
     */
    public int position;

    public boolean needShowReadGray;

    /**
     * Read only by typeSwitch: a value of 1 sends plain articles to articleNewHandle, and any
     * other value, including the default 0, sends them to articleHandle. Articles promoted to the
     * three-image type ignore it.
     */
    private int feedAbtest;

    //ttAd实体
    private TTFeedAd ttFeedAd;

    /**
     * Shared by all instances and written only in the static block below. The insertion order
     * there fixes each type's integer code.
     */
    private static HashMap<String, Integer> mapTypeToInt = new HashMap<>();

    AreaDesc areaDesc; // 地区信息

    public boolean showFeedKeyWord; // 是否显示关键词

    public boolean isFromProfile; // 列表入口，个人空间

    public boolean isFromDing;

    public SubmitTextClickListener vli;

    static {
        // Codes start at 1 so that 0 stays free; toInt returns 0 for a blank or unknown type. All
        // 35 type constants are registered, so codes run from 1 to 35. Appending a new type gives
        // it 36, while inserting one earlier shifts every later code.
        int index = 1;
        mapTypeToInt.put(MIX_FEED_HEADER, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_ARTICLE, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_COMMENT, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_AGREE, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_AGREE_COMMENT, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_SUBJECT, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_AD, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_HEADLINE, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_ANY, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MULTI_USER, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MULTI_ARTICLE, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MULTI_SUBJECT, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_USER_DYNAMIC, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_TABLOID, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_LITTLE_VIDEO, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MULTI_MUTUAL_LABEL, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MULTI_MUTUAL_QUESTION, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MUTUAL_ANSER, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_ARTICLE_NEW_TYPE, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_AREA_NEWS_TYPE, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_TOUTIAO_AD, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_BAIDU_AD, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_CORPORATE, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_TICKET, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_HTML, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_JOB, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_RESUME, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_POST, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_RIM, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_SHOP, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_TICKET_NEW, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_ARTICLE_THREE_IMAGES, index++);
        mapTypeToInt.put(MIX_FEED_ITEM_TYPE_SERVICE, index++);

    }

    /**
     * Returns 35 with the table as filled. Codes run from 1 to this value, so an array indexed
     * directly by code needs typeSize() + 1 slots.
     */
    public final static int typeSize() {
        return mapTypeToInt.size();
    }

    /**
     * Unboxes the header's Integer, which is 1 because the header is registered first.
     */
    public final static int headerTypeInt() {
        return mapTypeToInt.get(MIX_FEED_HEADER);
    }

    /**
     * Uses only its arguments and the static table, never this item's own type, so callers pass
     * the type they want coded. Examples: toInt("article", 0) gives 2, toInt("article", 1) gives
     * 21 (the articleNType code), toInt("comment", 1) gives 3, and an unregistered string gives 0.
     * Passing getType() for an article with three images gives 34 whatever activityNumber is,
     * because the substitution only matches the exact string "article".
     */
    public final int toInt(String type, int activityNumber) {
        if (StringUtils.isBlank(type) || null == mapTypeToInt || mapTypeToInt.size() < 1)
            return 0;

        // activityNumber 为 1 时文章使用新样式
        if (1 == activityNumber) {
            if (MIX_FEED_ITEM_TYPE_ARTICLE.equals(type)) {
                type = MIX_FEED_ITEM_TYPE_ARTICLE_NEW_TYPE;
            }
        }

        // Without this check an unknown key would make the get below return null, and unboxing
        // that null into the int result would throw.
        if (!mapTypeToInt.containsKey(type))
            return 0;
        return mapTypeToInt.get(type);
    }

    /**
     * Compares against getType(), not the raw field. An article with three or more images
     * therefore answers false to isType(MIX_FEED_ITEM_TYPE_ARTICLE) and true to the three-image
     * type.
     */
    public boolean isType(String type) {
        return StringUtils.equals(getType(), type);
    }

    /**
     * Calls exactly one callback on handle per invocation, picked by the first matching branch of
     * this else-if chain. Because isType uses getType, the article branch only sees articles with
     * fewer than three images or a null images list. Registered types without a branch here
     * (articleNType, multiLabel, multiQuestion, baiduAd) fall through to invalidTypeHandle, and
     * this chain never calls multiPostsHandle.
     */
    public void typeSwitch(ITypeSwitchHandle handle) {
        if (isType(MIX_FEED_ITEM_TYPE_ARTICLE)) {
            if (feedAbtest == 1) {
                handle.articleNewHandle(article, clipMeta, feedInfo);
            } else {
                handle.articleHandle(article, clipMeta, feedInfo);
            }
        } else if (isType(MIX_FEED_ITEM_TYPE_COMMENT)) {
            // Comment, agree and agreeComment items share refArticle, clip and feedInfo. Each
            // handler receives a different mix of them, and the argument order differs between
            // commentHandle and agreeHandle.
            handle.commentHandle(comment, refArticle, clip, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_AGREE)) {
            handle.agreeHandle(agree, clip, refArticle, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_AGREE_COMMENT)) {
            handle.agreeCommentHandle(agree, clip, comment, refArticle, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_SUBJECT)) {
            handle.subjectHandle(subject, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE)) {
            handle.subjectArticleHandle(subject, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_AD)) {
            handle.adHandle(ad, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_HEADLINE)) {
            // Headline and any items carry the same show and link pair; only the callback differs.
            handle.headlineHandle(show, link, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_ANY)) {
            handle.anyHandle(show, link, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_MULTI_USER)) {
            handle.multiUserHandle(multiUser, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_MULTI_ARTICLE)) {
            handle.multiArticleHandle(multiArticle, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_MULTI_SUBJECT)) {
            handle.multiSubjectHandle(multiSubject, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_USER_DYNAMIC)) {
            // Branches from here to areaNews pass no feedInfo, unlike the branches above.
            // newFeedSubject passes no payload at all.
            handle.userDynamic(userDynamicBvo);
        } else if (isType(MIX_FEED_ITEM_TYPE_TABLOID)) {
            handle.tabloid(tabloidBvo);
        } else if (isType(MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT)) {
            handle.newFeedSubject();
        } else if (isType(MIX_FEED_ITEM_TYPE_LITTLE_VIDEO)) {
            handle.littleVideo(videoFeedItemBvo);
        } else if (isType(MIX_FEED_ITEM_TYPE_MUTUAL_ANSER)) {
            // mutualAnswer, areaNews and ttAd take the whole item, so their handlers read
            // whichever fields they need, such as areaNews or ttFeedAd.
            handle.mutualAnswer(this);
        } else if (isType(MIX_FEED_ITEM_TYPE_AREA_NEWS_TYPE)) {
            handle.areaNews(this);
        } else if (isType(MIX_FEED_ITEM_TYPE_TOUTIAO_AD)) {
            handle.ttAd(this);
        } else if (isType(MIX_FEED_ITEM_TYPE_CORPORATE)) {
            // Corporate, ticket, html, job, resume and ticketNew items each also get the ad field
            // next to their own payload and feedInfo.
            handle.corporateHandle(corporate, feedInfo, ad);
        } else if (isType(MIX_FEED_ITEM_TYPE_TICKET)) {
            handle.ticketHandle(ticket, feedInfo, ad);
        } else if (isType(MIX_FEED_ITEM_TYPE_HTML)) {
            handle.htmlHandle(html, feedInfo, ad);
        } else if (isType(MIX_FEED_ITEM_TYPE_JOB)) {
            handle.jobHolder(job, feedInfo, ad);
        } else if (isType(MIX_FEED_ITEM_TYPE_RESUME)) {
            handle.resumeHolder(resume, feedInfo, ad);
        } else if (isType(MIX_FEED_ITEM_TYPE_TICKET_NEW)) {
            handle.ticketNewHandle(ticket, feedInfo, ad);
        } else if (isType(MIX_FEED_ITEM_TYPE_POST)) {
            // The collected post, rim and shop types each pass only their single payload field.
            handle.collectPostHolder(atom);
        } else if (isType(MIX_FEED_ITEM_TYPE_RIM)) {
            handle.collectRimHolder(spItem);
        } else if (isType(MIX_FEED_ITEM_TYPE_SHOP)) {
            handle.collectShopHolder(orderItemMeta);
        } else if (isType(MIX_FEED_ITEM_TYPE_ARTICLE_THREE_IMAGES)) {
            // Receives the same three arguments as the plain article handlers; it is reached only
            // through getType's promotion of an article with three or more images.
            handle.articleThreeImageHolder(article, clipMeta, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_SERVICE)) {
            handle.localServiceHolder(service);
        } else {
            // Reached by every type string not matched above, including registered types that have
            // no branch of their own.
            handle.invalidTypeHandle();
        }
    }

    boolean commitArticle;

    FeedItemHtmlBvo html;

    /**
     * Passed to most callbacks in typeSwitch, usually as the last argument.
     */
    FeedInfoBvo feedInfo;

    /**
     * 列表位置
     */
    int postion;
    /**
     * 来源
     */
    String from = "other";

    /**
     * 是否显示评论列表
     */
    boolean showComment;

    /**
     * 文章
     */
    VoArticleDetail article;

    /**
     * 所属圈子
     */
    ClipMeta clipMeta;

    /**
     * 收益
     */
    int rewarded;

    public String commentEntry;

    public String entry;

    public String subEntry;

    public String shareEntry;

    MultiUserBvo multiUser;

    MultiArticleBvo multiArticle;

    MultiSubjectBvo multiSubject;

    TabloidFeedBvo tabloidBvo; // 小报

    CommentBvo comment;

    ClipInfo clip;

    RefArticle refArticle;

    Agree agree;

    TopicListBean subject;

    FeedAdMeta ad;

    ShowBvo show;

    LinkBvo link;

    /**
     * 用户动态
     */
    UserDynamic userDynamicBvo;

    MixFeedDynamicBvo dynamic;

    RedPacketData userRedPacket;

    /**
     * 选取feed流中的小视频
     */
    public List<MixFeedItemBvo> videoFeedItemBvo;

    List<VoArticleDetail> articles;

    /**
     * 附近地区新闻
     */
    KeyTypeObj areaNews;

    /**
     * 公司 feed流
     */
    FeedCorporate corporate;

    CardMetaAtom atom;

    //本地服务
    ServiceList.DataBean.ArticlesBean service;

    OrderItemMeta orderItemMeta;

    SpItem spItem;

    VoTicket ticket;

    /**
     * Leaves type null, so isTypeValid would throw until setType is called.
     */
    public MixFeedItemBvo() {
    }

    /**
     * Sets only type, article and link; every other payload stays null and from keeps its default.
     */
    public MixFeedItemBvo(String type, VoArticleDetail article, LinkBvo link) {
        super();
        this.type = type;
        this.article = article;
        this.link = link;
    }

    public AreaDesc getAreaDesc() {
        return areaDesc;
    }

    public void setAreaDesc(AreaDesc areaDesc) {
        this.areaDesc = areaDesc;
    }

    public TabloidFeedBvo getTabloidBvo() {
        return tabloidBvo;
    }

    public void setTabloidBvo(TabloidFeedBvo tabloidBvo) {
        this.tabloidBvo = tabloidBvo;
    }

    /**
     * Calls getImages twice rather than reading images once. Examples: type "article" with 3 or 5
     * images gives "article_three_images"; with 2 images or a null list it gives "article". Any
     * other stored type is returned unchanged whatever the images hold.
     */
    public String getType() {
        if(StringUtils.equals(type,MIX_FEED_ITEM_TYPE_ARTICLE)
                && getImages() != null && getImages().size()>=3){
            return MIX_FEED_ITEM_TYPE_ARTICLE_THREE_IMAGES;
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRewarded() {
        return rewarded;
    }

    public void setRewarded(int rewarded) {
        this.rewarded = rewarded;
    }

    public VoArticleDetail getArticle() {
        return article;
    }

    public void setArticle(VoArticleDetail article) {
        this.article = article;
    }

    public MultiUserBvo getMultiUser() {
        return multiUser;
    }

    public void setMultiUser(MultiUserBvo multiUser) {
        this.multiUser = multiUser;
    }

    public MultiArticleBvo getMultiArticle() {
        return multiArticle;
    }

    public void setMultiArticle(MultiArticleBvo multiArticle) {
        this.multiArticle = multiArticle;
    }

    public MultiSubjectBvo getMultiSubject() {
        return multiSubject;
    }

    public void setMultiSubject(MultiSubjectBvo multiSubject) {
        this.multiSubject = multiSubject;
    }

    public CommentBvo getComment() {
        return comment;
    }

    public void setComment(CommentBvo comment) {
        this.comment = comment;
    }

    public FeedAdMeta getAd() {
        return ad;
    }

    public void setAd(FeedAdMeta ad) {
        this.ad = ad;
    }

    public RefArticle getRefArticle() {
        return refArticle;
    }

    public void setRefArticle(RefArticle refArticle) {
        this.refArticle = refArticle;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }

    public TopicListBean getSubject() {
        return subject;
    }

    public void setSubject(TopicListBean subject) {
        this.subject = subject;
    }

    public Agree getAgree() {
        return agree;
    }

    public void setAgree(Agree agree) {
        this.agree = agree;
    }

    public boolean isTypeValid() {
        // Switches on the raw type field, so a null type throws NullPointerException, and a
        // three-image article counts as valid because its stored type is still article. Only the
        // 19 listed types pass. Corporate, ticket, ticketNew, html, job, resume, post, rim, shop,
        // service, articleNType, multiLabel and multiQuestion all return false, even though
        // typeSwitch has branches for several of them.
        switch (type) {
            case MIX_FEED_ITEM_TYPE_ARTICLE:
            case MIX_FEED_ITEM_TYPE_COMMENT:
            case MIX_FEED_ITEM_TYPE_AGREE:
            case MIX_FEED_ITEM_TYPE_AGREE_COMMENT:
            case MIX_FEED_ITEM_TYPE_SUBJECT:
            case MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE:
            case MIX_FEED_ITEM_TYPE_AD:
            case MIX_FEED_ITEM_TYPE_HEADLINE:
            case MIX_FEED_ITEM_TYPE_ANY:
            case MIX_FEED_ITEM_TYPE_MULTI_USER:
            case MIX_FEED_ITEM_TYPE_MULTI_ARTICLE:
            case MIX_FEED_ITEM_TYPE_MULTI_SUBJECT:
            case MIX_FEED_ITEM_TYPE_USER_DYNAMIC:
            case MIX_FEED_ITEM_TYPE_TABLOID:
            case MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT:
            case MIX_FEED_ITEM_TYPE_LITTLE_VIDEO:
            case MIX_FEED_ITEM_TYPE_TOUTIAO_AD:
            case MIX_FEED_ITEM_TYPE_BAIDU_AD:
            case MIX_FEED_ITEM_TYPE_MUTUAL_ANSER:
                return true;
            default:
                return false;
        }
    }

    public ShowBvo getShow() {
        return show;
    }

    public void setShow(ShowBvo show) {
        this.show = show;
    }

    public LinkBvo getLink() {
        return link;
    }

    public void setLink(LinkBvo link) {
        this.link = link;
    }

    public UserDynamic getUserDynamicBvo() {
        return userDynamicBvo;
    }

    public void setUserDynamicBvo(UserDynamic userDynamicBvo) {
        this.userDynamicBvo = userDynamicBvo;
    }

    public FeedInfoBvo getFeedInfo() {
        return feedInfo;
    }

    public void setFeedInfo(FeedInfoBvo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public ClipMeta getClipMeta() {
        return clipMeta;
    }

    public void setClipMeta(ClipMeta clipMeta) {
        this.clipMeta = clipMeta;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isShowComment() {
        return showComment;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public void setCommitArticle(boolean commitArticle) {
        this.commitArticle = commitArticle;
    }

    public boolean isCommitArticle() {
        return commitArticle;
    }

    public MixFeedDynamicBvo getDynamic() {
        return dynamic;
    }

    public void setDynamic(MixFeedDynamicBvo dynamic) {
        this.dynamic = dynamic;
    }

    public RedPacketData getUserRedPacket() {
        return userRedPacket;
    }

    public void setUserRedPacket(RedPacketData userRedPacket) {
        this.userRedPacket = userRedPacket;
    }

    public List<MixFeedItemBvo> getVideoFeedItemBvo() {
        return videoFeedItemBvo;
    }

    public void setVideoFeedItemBvo(List<MixFeedItemBvo> videoFeedItemBvo) {
        this.videoFeedItemBvo = videoFeedItemBvo;
    }

    public List<VoArticleDetail> getArticles() {
        return articles;
    }

    public void setArticles(List<VoArticleDetail> articles) {
        this.articles = articles;
    }

    public int getFeedAbtest() {
        return feedAbtest;
    }

    /**
     * Setting 1 here changes which article callback typeSwitch invokes; see feedAbtest.
     */
    public void setFeedAbtest(int feedAbtest) {
        this.feedAbtest = feedAbtest;
    }

    public KeyTypeObj getAreaNews() {
        return areaNews;
    }

    public void setAreaNews(KeyTypeObj areaNews) {
        this.areaNews = areaNews;
    }

    public FeedCorporate getCorporate() {
        return corporate;
    }

    public void setCorporate(FeedCorporate corporate) {
        this.corporate = corporate;
    }

    public TTFeedAd getTtFeedAd() {
        return ttFeedAd;
    }

    public void setTtFeedAd(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }


    public VoTicket getTicket() {
        return ticket;
    }

    public void setTicket(VoTicket ticket) {
        this.ticket = ticket;
    }

    public ServiceList.DataBean.ArticlesBean getService() {
        return service;
    }

    public void setService(ServiceList.DataBean.ArticlesBean service) {
        this.service = service;
    }

    public FeedItemHtmlBvo getHtml() {
        return html;
    }

    public void setHtml(FeedItemHtmlBvo html) {
        this.html = html;
    }

    ResumeBvo resume;

    public ResumeBvo getResume() {
        return resume;
    }

    public void setResume(ResumeBvo resume) {
        this.resume = resume;
    }

    JobBvo job;

    public JobBvo getJob() {
        return job;
    }

    public void setJob(JobBvo job) {
        this.job = job;
    }

    /**
     * A present link always wins. Otherwise the stored type is checked, not getType, so a
     * three-image article still yields "article". Every other item without a link yields null.
     */
    @Override
    public String getLinkType() {
        if (link != null) {
            return link.getLinkType();
        }
        if (StringUtils.equals(type, MIX_FEED_ITEM_TYPE_ARTICLE)) {
            return "article";
        }
        return null;
    }

    /**
     * Precedence is link, then article, then subject. For example, an item with both article and
     * subject but no link returns the article's id, and one with only a subject returns its
     * subject id.
     */
    @Override
    public String getLinkId() {
        if (link != null) {
            return link.getLinkId();
        }
        if (article != null) {
            return article.getId();
        }
        if (subject != null) {
            return subject.getSubjectId();
        }
        return null;
    }

    /**
     * Takes the clip id from subject only; the clip and clipMeta fields are not consulted, so
     * items without a subject return null.
     */
    @Override
    public String getClipId() {
        if (subject != null) {
            return subject.getClipId();
        }
        return null;
    }

    /**
     * Link data comes only from link; without one it is null regardless of the other payloads.
     */
    @Override
    public Map<String, String> getLinkData() {
        if (link != null) {
            return link.getLinkData();
        }
        return null;
    }

    public CardMetaAtom getAtom() {
        return atom;
    }

    public void setAtom(CardMetaAtom atom) {
        this.atom = atom;
    }


    public SpItem getSpItem() {
        return spItem;
    }

    public void setSpItem(SpItem spItem) {
        this.spItem = spItem;
    }


    public OrderItemMeta getOrderItemMeta() {
        return orderItemMeta;
    }

    public void setOrderItemMeta(OrderItemMeta orderItemMeta) {
        this.orderItemMeta = orderItemMeta;
    }

    /**
     * Returns null for every item.
     */
    @Override
    public List<String> getOrderParam() {
        return null;
    }

    /**
     * Read by getType to decide the three-image promotion; a list of three or more entries changes
     * the type that isType and typeSwitch see.
     */
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Returns false for every item.
     */
    public boolean needLoginIn() {
        return false;
    }


    /**
     * Passed by typeSwitch to both agreeHandle and agreeCommentHandle.
     */
    public static class Agree implements Serializable {

        private String appId;
        private String articleId;
        private String categoryId;
        private long createTime;
        private int entityType;
        private int likeType;
        private String refId;
        private String userId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getEntityType() {
            return entityType;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public int getLikeType() {
            return likeType;
        }

        public void setLikeType(int likeType) {
            this.likeType = likeType;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Passed by typeSwitch to the comment, agree and agreeComment callbacks together with clip.
     */
    public static class RefArticle implements Serializable {

        private int action;
        private String id;
        private String imageId;
        private String itemId;
        private String title;
        private boolean deleted;
        private List<VideoBvo> videos;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public List<VideoBvo> getVideos() {
            return videos;
        }

        public void setVideos(List<VideoBvo> videos) {
            this.videos = videos;
        }
    }

    /**
     * Implementors must supply every callback, and each typeSwitch call invokes exactly one of
     * them. The argument order differs from method to method, so check each signature when wiring
     * payloads.
     */
    public interface ITypeSwitchHandle {
        void articleThreeImageHolder(VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo feedInfo);

        void articleHandle(VoArticleDetail article, ClipMeta meta, FeedInfoBvo feedInfo);

        void articleNewHandle(VoArticleDetail article, ClipMeta meta, FeedInfoBvo feedInfo);

        void commentHandle(CommentBvo comment, RefArticle refArticle, ClipInfo clip, FeedInfoBvo feedInfo);

        void agreeHandle(Agree bvo, ClipInfo clip, RefArticle refArticle, FeedInfoBvo feedInfo);

        void agreeCommentHandle(Agree bvo, ClipInfo clip, CommentBvo comment, RefArticle refArticle, FeedInfoBvo feedInfo);

        void subjectHandle(TopicListBean subject, FeedInfoBvo feedInfo);

        void subjectArticleHandle(TopicListBean subject, FeedInfoBvo feedInfo);

        void adHandle(FeedAdMeta ad, FeedInfoBvo feedInfo);

        void headlineHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo);

        void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo);

        void multiUserHandle(MultiUserBvo multiUser, FeedInfoBvo feedInfo);

        void multiArticleHandle(MultiArticleBvo multiArticle, FeedInfoBvo feedInfo);

        void multiSubjectHandle(MultiSubjectBvo multiSubject, FeedInfoBvo feedInfo);

        /**
         * typeSwitch has no branch that calls this callback.
         */
        void multiPostsHandle();

        void userDynamic(UserDynamic userDynamicBvo);

        void tabloid(TabloidFeedBvo tabloidBvo);

        void newFeedSubject();

        void littleVideo(List<MixFeedItemBvo> videos);

        /**
         * Called by typeSwitch whenever getType matches none of its branches.
         */
        void invalidTypeHandle();

        /**
         * Together with areaNews and ttAd below, receives the whole item instead of unpacked
         * fields.
         */
        void mutualAnswer(MixFeedItemBvo item);

        void areaNews(MixFeedItemBvo item);

        void ttAd(MixFeedItemBvo item);

        void corporateHandle(FeedCorporate corporate, FeedInfoBvo feedInfo, FeedAdMeta ad);

        void ticketHandle(VoTicket ticket, FeedInfoBvo feedInfo, FeedAdMeta ad);

        void ticketNewHandle(VoTicket ticket, FeedInfoBvo feedInfo, FeedAdMeta ad);

        /**
         * Its parameter is named article, but typeSwitch passes it the service field.
         */
        void localServiceHolder(ServiceList.DataBean.ArticlesBean article);

        void htmlHandle(FeedItemHtmlBvo html, FeedInfoBvo feedInfo, FeedAdMeta ad);

        void jobHolder(JobBvo job, FeedInfoBvo feedInfo, FeedAdMeta ad);

        void resumeHolder(ResumeBvo resume, FeedInfoBvo feedInfo, FeedAdMeta ad);

        void collectPostHolder(CardMetaAtom atom);

        void collectRimHolder(SpItem spItem);

        void collectShopHolder(OrderItemMeta orderItemMeta);
    }

    /**
     * 類型枚舉
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
