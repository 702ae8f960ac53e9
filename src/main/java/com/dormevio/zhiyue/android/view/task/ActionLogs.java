/*
 * Builds analytics log entries (ArticleListRequest) from loosely typed arguments. Every public
 * builder hands its arguments to entry(): page and item are turned into text by valueOf, and the
 * remaining parts are sorted into position, type or extra by their runtime type. A few builders
 * then set detail to a fixed tag. toParams flattens an entry into ordered request parameters. A
 * second group maps article models to an ActionType, and encodeParams renders NameValuePair lists
 * as a query string; no state is shared between calls.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;

import org.apache.http.NameValuePair;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the user-action log entries (ArticleListRequest) that Analytics sends: where the action
 * happened (a page, list, clip or source), on which item, at which 1-based list position, of which
 * ActionType, with an optional extra.
 */
public class ActionLogs {

    /** What kind of item an action was on. */
    public enum ActionType {
        /**
         * These codes are what toParams sends under "type"; UNKNOW ("0") is what an entry keeps
         * when no ActionType part is passed.
         */
        UNKNOW("0"), NORMAL("1"), ARTICLE_RECOMMEND("2"), CALL_SERVICE("3"), PRODUCT("4"),
        PRODUCT_GROUPBUY("5"), SHOP("6");

        private final String value;

        ActionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The lists and screens an article is opened from. */
    public enum NoticeSource {
        /**
         * Like the other enums here, these constants can be passed as page or part; valueOf
         * reaches getValue by reflection, so MY_LIKE is logged as "my_like".
         */
        MESSAGE_NOTICE("message_notice"), VIPCENTER_OTHER("vipcenter_other"), MY_LIKE("my_like"),
        USER_LIKE("user_like"), MY_POST("my_post"), USER_POST("user_post"),
        PINCHE_RECOMMEND("pinche_recommend"), SUBJECT_ARTICLE("subject_article"),
        TRENDINGLIST("trendinglist"), USER_ACTIVITYS("user_activitys"),
        ARTICLEPOSTLIST("articlepostlist");

        private final String value;

        NoticeSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A constant that lacked getValue would be logged by its name() instead, so any new enum used
     * here should keep the getValue accessor.
     */
    public enum Source {
        ARTICLEPOSTLIST("articlepostlist"), ARTICLE_RECOMMEND("article_recommend"),
        TRENDINGLIST("trendinglist"), USER_ACTIVITYS("user_activitys"),
        VIPCENTER_OTHER("vipcenter_other"), CLIP("clip");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum Page {
        HOME_PAGE("home"), CORPORATE_HOME("corporate_home");

        private final String value;

        Page(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum PageType {
        HOME_PAGE("home"), CONNREG("connreg"), CORPORATE("corporate");

        private final String value;

        PageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ActionPage {
        HOME_PAGE("home");

        private final String value;

        ActionPage(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ActionLocation {
        HOME_PAGE("home");

        private final String value;

        ActionLocation(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ActionTarget {
        SERVICE("service");

        private final String value;

        ActionTarget(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum Scene {
        GROUP("group"), STREET("street");

        private final String value;

        Scene(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum LinkType {
        ARTICLE_LINK("article_link");

        private final String value;

        LinkType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ListKind {
        FEED("feed");

        private final String value;

        ListKind(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One log entry: where (page), on what (itemId), at which position, of which type, with the
     * extra parts joined by ",". detail names the screen that sent it, when set.
     */
    /** A log record, under the name some screens give it; the records built here are ArticleListRequests. */
    public static class LogRequest implements Serializable {
    }

    public static class ArticleListRequest extends LogRequest {
        /**
         * page, itemId and extra start as empty strings so toParams does not write null for them;
         * only detail starts null, and it is then left out.
         */
        public String page = "";
        public String itemId = "";
        /**
         * Stays 0 unless an Integer part is passed to entry.
         */
        public int position;
        public ActionType type = ActionType.UNKNOW;
        public String extra = "";
        public String detail;
        /**
         * Stamped when the object is constructed, which is inside entry, not when the log is sent.
         */
        public long time = System.currentTimeMillis();

        /**
         * The entry as request parameters.
         */
        public Map<String, String> toParams() {
            // LinkedHashMap keeps insertion order, so entry("home", "42", 3) yields {page=home,
            // itemId=42, pos=3, type=0, t=<time>} in that order.
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("page", page);
            params.put("itemId", itemId);
            params.put("pos", String.valueOf(position));
            params.put("type", type.getValue());
            // Extra is written only when non-empty; entry always leaves it a string, possibly "".
            if (extra.length() > 0) {
                params.put("extra", extra);
            }
            if (detail != null) {
                params.put("detail", detail);
            }
            params.put("t", String.valueOf(time));
            return params;
        }

        @Override
        public String toString() {
            // The text is the parameter map, so it shows the same fields and order as the request.
            return toParams().toString();
        }
    }

    /**
     * The text that stands for a place (an enum's value, or the string itself).
     */
    private static String valueOf(Object o) {
        // A null page or item becomes "", which keeps the fields' non-null rule.
        if (o == null) {
            return "";
        }
        // ActionType is read directly, without the reflective lookup below.
        if (o instanceof ActionType) {
            return ((ActionType) o).getValue();
        }
        // For an enum like Scene.STREET, getValue returns "street"; if the enum has no public
        // getValue, getMethod throws and the constant's name() is used.
        if (o instanceof Enum) {
            try {
                return String.valueOf(o.getClass().getMethod("getValue").invoke(o));
            } catch (Exception e) {
                return ((Enum) o).name();
            }
        }
        // Strings pass through unchanged, and other objects use their toString, e.g. a Long 7
        // becomes "7".
        return String.valueOf(o);
    }

    /**
     * An entry for page and itemId; each further part fills the first field it fits: a number the
     * position, an ActionType the type, anything else goes to the extra.
     */
    private static ArticleListRequest entry(Object page, Object itemId, Object... parts) {
        ArticleListRequest r = new ArticleListRequest();
        r.page = valueOf(page);
        r.itemId = valueOf(itemId);
        StringBuilder extra = new StringBuilder();
        // Parts are checked in order, and a later Integer or ActionType overwrites an earlier one.
        // Example: entry(Page.HOME_PAGE, "a1", 2, ActionType.PRODUCT, Scene.GROUP, "x") gives page
        // "home", itemId "a1", position 2, type "4" and extra "group,x".
        for (Object part : parts) {
            // Only Integer counts as a position: an int literal autoboxes to Integer, but a Long
            // or the string "3" falls through to extra.
            if (part instanceof Integer) {
                r.position = (Integer) part;
            } else if (part instanceof ActionType) {
                r.type = (ActionType) part;
            } else if (part != null) {
                // Extras are comma-joined with no separator before the first one.
                if (extra.length() > 0) {
                    extra.append(',');
                }
                extra.append(valueOf(part));
            }
        }
        r.extra = extra.toString();
        return r;
    }

    /**
     * This builder and most that follow only forward to entry; their names and first-parameter
     * names differ, but their output does not.
     */
    public static ArticleListRequest create(Object page, Object itemId, Object... parts) {
        return entry(page, itemId, parts);
    }

    public static ArticleListRequest createWithArea(Object page, Object itemId, Object... parts) {
        return entry(page, itemId, parts);
    }

    public static ArticleListRequest createRequest(Object page, Object itemId, Object... parts) {
        return entry(page, itemId, parts);
    }

    public static ArticleListRequest build(Object page, Object itemId, Object... parts) {
        return entry(page, itemId, parts);
    }

    public static ArticleListRequest buildLog(Object page, Object itemId, Object... parts) {
        return entry(page, itemId, parts);
    }

    public static ArticleListRequest newLog(Object page, Object itemId, Object... parts) {
        return entry(page, itemId, parts);
    }

    public static ArticleListRequest newClipLog(Object clipId, Object itemId, Object... parts) {
        return entry(clipId, itemId, parts);
    }

    public static ArticleListRequest buildRequest(Object page, Object itemId, Object... parts) {
        return entry(page, itemId, parts);
    }

    public static ArticleListRequest buildPinnedRequest(Object page, Object itemId, Object... parts) {
        // Runs entry first, then sets detail, which entry never touches; the tag therefore holds
        // whatever parts were passed.
        ArticleListRequest r = entry(page, itemId, parts);
        r.detail = "pinned";
        return r;
    }

    /**
     * An entry stamped with its kind (e.g. "o" for an opened item) ahead of the source.
     */
    public static ArticleListRequest buildStamp(String stamp, Object source, Object itemId, Object... parts) {
        // source becomes the page field, and the stamp is stored as detail, which toParams writes
        // just before "t".
        ArticleListRequest r = entry(source, itemId, parts);
        r.detail = stamp;
        return r;
    }

    public static ArticleListRequest buildClipStamp(Object clipId, Object itemId, Object... parts) {
        return entry(clipId, itemId, parts);
    }

    public static ArticleListRequest buildArticleClick(Object source, Object itemId, Object... parts) {
        return entry(source, itemId, parts);
    }

    public static ArticleListRequest buildSubjectArticleClick(Object subjectId, Object itemId, Object... parts) {
        return entry(subjectId, itemId, parts);
    }

    public static ArticleListRequest buildItemClickLog(Object source, Object itemId, Object... parts) {
        return entry(source, itemId, parts);
    }

    public static ArticleListRequest articleClick(Object clipId, Object itemId, Object... parts) {
        return entry(clipId, itemId, parts);
    }

    public static ArticleListRequest searchArticleClick(Object clipId, Object itemId, Object... parts) {
        // Same entry as articleClick, told apart in the log by the detail "search".
        ArticleListRequest r = entry(clipId, itemId, parts);
        r.detail = "search";
        return r;
    }

    public static ArticleListRequest pinnedArticleClick(Object clipId, Object itemId, Object... parts) {
        ArticleListRequest r = entry(clipId, itemId, parts);
        r.detail = "pinned";
        return r;
    }

    public static ArticleListRequest articleAction(Object scene, Object itemId, Object... parts) {
        return entry(scene, itemId, parts);
    }

    /**
     * The page is fixed to "article", so every part here goes to position, type or extra.
     */
    public static ArticleListRequest articleLog(Object itemId, Object... parts) {
        return entry("article", itemId, parts);
    }

    public static ArticleListRequest linkAction(Object clipId, Object linkId, Object... parts) {
        return entry(clipId, linkId, parts);
    }

    public static ArticleListRequest jobItemClick(Object clipId, Object jobId, Object... parts) {
        return entry(clipId, jobId, parts);
    }

    public static ArticleListRequest orderItemLog(Object orderId, Object itemId, Object... parts) {
        return entry(orderId, itemId, parts);
    }

    public static ArticleListRequest noticeRequest(Object source, Object feedKey, Object... parts) {
        return entry(source, feedKey, parts);
    }

    public static ArticleListRequest listRequest(Object kind, Object feedKey, Object... parts) {
        return entry(kind, feedKey, parts);
    }

    public static ArticleListRequest firstListRequest(Object kind, Object feedKey, Object... parts) {
        // The detail "first" sets this entry apart from an otherwise identical listRequest.
        ArticleListRequest r = entry(kind, feedKey, parts);
        r.detail = "first";
        return r;
    }

    public static ArticleListRequest clipRequest(Object clipId, Object feedKey, Object... parts) {
        return entry(clipId, feedKey, parts);
    }

    public static ArticleListRequest firstClipRequest(Object clipId, Object feedKey, Object... parts) {
        // Same as clipRequest, plus the detail "first".
        ArticleListRequest r = entry(clipId, feedKey, parts);
        r.detail = "first";
        return r;
    }

    public static ArticleListRequest taggedClipRequest(Object clipId, Object feedKey, Object... parts) {
        return entry(clipId, feedKey, parts);
    }

    /**
     * A tap on the splash: the article it opened, or the link when it opened no article.
     */
    public static ArticleListRequest splashClick(String articleId, String url) {
        // With no parts, the entry has position 0, type UNKNOW and empty extra; a null articleId
        // gives itemId "".
        ArticleListRequest r = entry("splash", articleId);
        // A non-null url replaces extra whole, even when an articleId was also given.
        if (url != null) {
            r.extra = url;
        }
        return r;
    }

    public static ArticleListRequest wxOpenLog(String openId, String articleId) {
        // openId is a String part, so it becomes the whole extra; a null openId leaves extra
        // empty.
        return entry("wxopen", articleId, openId);
    }

    // ---- item types ----

    public static ActionType typeOf(Article article) {
        // A missing article gives UNKNOW, which is also the entry's default type.
        if (article == null) {
            return ActionType.UNKNOW;
        }
        // A positive trade type maps to PRODUCT ("4"); zero or negative maps to NORMAL, and no
        // other type is produced here.
        return article.getTradeType() > 0 ? ActionType.PRODUCT : ActionType.NORMAL;
    }

    public static ActionType actionTypeOf(Article article) {
        // Alias of typeOf with the same null and trade-type rules.
        return typeOf(article);
    }

    public static ActionType describeArticle(Article article) {
        return typeOf(article);
    }

    public static ActionType getActionType(ArticleBvo article) {
        // Only the null check matters for ArticleBvo: any non-null article is NORMAL, whatever its
        // content.
        return article == null ? ActionType.UNKNOW : ActionType.NORMAL;
    }

    public static ActionType articleType(ArticleBvo article) {
        // The next several accessors all return getActionType's result unchanged.
        return getActionType(article);
    }

    public static ActionType getArticleLabel(ArticleBvo article) {
        return getActionType(article);
    }

    public static ActionType getArticleExtra(ArticleBvo article) {
        return getActionType(article);
    }

    public static ActionType articleExtra(ArticleBvo article) {
        return getActionType(article);
    }

    public static ActionType getVideoExtra(ArticleBvo article) {
        return getActionType(article);
    }

    public static ActionType buildArticleInfo(VoArticleDetail article) {
        // The same null-or-NORMAL rule as getActionType, for VoArticleDetail.
        return article == null ? ActionType.UNKNOW : ActionType.NORMAL;
    }

    /**
     * The parameters as a URL query string ("a=1&b=2"), values URL-encoded.
     */
    public static String encodeParams(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        // A null list yields "", the same as an empty one.
        if (params == null) {
            return "";
        }
        for (NameValuePair p : params) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Names are appended raw, and only values are encoded; e.g. [a="1 b", c=null] becomes
            // "a=1+b&c=", since URLEncoder turns a space into "+" and a null value is sent as "".
            sb.append(p.getName()).append('=');
            try {
                sb.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(p.getValue());
            }
        }
        return sb.toString();
    }
}
