/*
 * Callers pass JSON text and a target class or Type; parse reads the text under the raw class
 * through the static JsonParser.parse, then convert walks the type arguments so that list items,
 * map values and the data or meta of wrappers take their declared types. Where a value's class
 * differs from the target, convert writes it back out with toJson and parses it again, so nested
 * conversion recurses through parse. The named helpers each call parse with one fixed class, and
 * parseDrafts chooses its class from a DraftType through draftClass. Blank text gives null from
 * parse but an empty result from parseStringMap and parseDrafts.
 */
package com.dormevio.zhiyue.android.api.model.parser;

import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;
import com.fasterxml.jackson.core.type.TypeReference;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicketList;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ScanTicketResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBuyResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketItemsNewBvo;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The API's data parser: turns the server's JSON answers and the stored JSON records into the
 * metas (through the project's JsonParser) and objects back into JSON. Generic answers such as
 * CommonResponseWrapper&lt;T&gt;, List&lt;T&gt; or Map&lt;String, T&gt; are read as their raw
 * class first and their contents are then converted to the type argument.
 */
public class DraftApi {

    final JsonParser jsonParser;

    public DraftApi(JsonParser jsonParser) {
        this.jsonParser = jsonParser;
    }

    /**
     * Delegates to the Type overload; a Class is itself a Type, so a plain class takes the same
     * path with no type arguments to apply.
     */
    public <T> T parse(String json, Class<T> type) throws DataParserException {
        return parse(json, (Type) type);
    }

    /**
     * type must be a Class or a ParameterizedType whose raw type is a Class; any other kind of
     * Type makes the raw-class cast throw ClassCastException, which the try below does not cover.
     */
    @SuppressWarnings("unchecked")
    public <T> T parse(String json, Type type) throws DataParserException {
        // Null, empty or whitespace-only text returns null before any reading, e.g. "   " trims to
        // length 0.
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        // A String target returns the input text itself without parsing, so for the five-character
        // text "abc" with its quotes the result keeps those quotes.
        if (type == String.class) {
            return (T) json;
        }
        // Only the raw class goes to the reader: for List<ImageDraftImpl> that is List, and the
        // element type is applied afterwards by convert.
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        Object value;
        try {
            value = JsonParser.parse(json, raw);
        } catch (DataParserException e) {
            throw e;
        } catch (Exception e) {
            throw new DataParserException("cannot read " + raw.getSimpleName() + " from the answer", e);
        }
        // When the value read is already an instance of a plain target class, convert returns it
        // unchanged; otherwise it applies the type arguments.
        return (T) convert(value, type);
    }

    /**
     * Converts a value that was read under its raw class (maps, lists, strings) into the given
     * type, going through its JSON form where the classes differ.
     */
    @SuppressWarnings("unchecked")
    Object convert(Object value, Type type) throws DataParserException {
        // Null stays null at every level, so null list items, map values and wrapper data all stay
        // null.
        if (value == null) {
            return null;
        }
        if (type instanceof Class) {
            Class<?> cls = (Class<?>) type;
            // A value already of the target class, or any value for an Object target, is returned
            // as is; this ends the recursion for items the reader already built.
            if (cls.isInstance(value) || cls == Object.class) {
                return value;
            }
            if (cls == String.class) {
                // For a String target, maps and lists are written back to JSON while other values
                // use String.valueOf, e.g. the number 42 becomes "42".
                return value instanceof Map || value instanceof List ? toJson(value) : String.valueOf(value);
            }
            // Any other class mismatch is resolved by parsing again: a String value is parsed
            // directly, and a map or list is first written to JSON, so a map item can become, for
            // example, a TougaoDraft. A blank string value becomes null through parse's blank
            // check.
            return parse(value instanceof String ? (String) value : toJson(value), cls);
        }
        // Types that are neither a Class nor a ParameterizedType, such as wildcards or type
        // variables, leave the value unconverted.
        if (!(type instanceof ParameterizedType)) {
            return value;
        }
        ParameterizedType pt = (ParameterizedType) type;
        Class<?> raw = (Class<?>) pt.getRawType();
        Type[] args = pt.getActualTypeArguments();
        // A List target builds a new ArrayList with each item converted to the first type
        // argument, leaving the original list untouched; a value that is not a List skips this
        // branch.
        if (List.class.isAssignableFrom(raw) && value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                list.add(convert(item, args[0]));
            }
            return list;
        }
        // Map values are converted to the second type argument while keys are kept as read;
        // LinkedHashMap keeps the order in which the entries were read.
        if (Map.class.isAssignableFrom(raw) && value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) value).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), args[1]));
            }
            return map;
        }
        // The wrapper is changed in place: its data is converted to the first type argument and
        // the same object is returned, so any other holder of this wrapper sees the converted
        // data.
        if (value instanceof CommonResponseWrapper) {
            CommonResponseWrapper<Object> wrapper = (CommonResponseWrapper<Object>) value;
            wrapper.setData(convert(wrapper.getData(), args[0]));
            return wrapper;
        }
        // MetaWithContent is handled the same way, with its meta converted in place to the first
        // type argument.
        if (value instanceof MetaWithContent) {
            MetaWithContent<Object> meta = (MetaWithContent<Object>) value;
            meta.setMeta(convert(meta.getMeta(), args[0]));
            return meta;
        }
        // Any other parameterized type is returned as read, with its type arguments ignored.
        return value;
    }

    /**
     * Writes through the static JsonSerializer.toJson, rethrowing its DataParserException
     * unchanged and wrapping any other exception with the value's simple class name.
     */
    public String toJson(Object value) throws DataParserException {
        try {
            return JsonSerializer.toJson(value);
        } catch (DataParserException e) {
            throw e;
        } catch (Exception e) {
            throw new DataParserException("cannot write " + value.getClass().getSimpleName() + " as JSON", e);
        }
    }

    /**
     * A JSON object of strings, sorted by key. A blank text gives an empty map.
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> parseStringMap(String json) throws DataParserException {
        // TreeMap orders keys by natural String order, so {"b":1,"a":2} comes back as a=2 then b=1
        // whatever the input order.
        Map<String, String> result = new TreeMap<>();
        // Read under the raw Map class, so each value is whatever the reader produced; a nested
        // value returned as a Map turns into its toString form such as {x=1}, not JSON as in
        // convert's String branch.
        Map<String, Object> map = parse(json, Map.class);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Null values stay null rather than becoming the text "null"; other values use
                // String.valueOf, e.g. 3 gives "3" and true gives "true".
                result.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return result;
    }

    /**
     * The stored drafts of one kind; each kind is stored as a JSON list of its own draft class.
     */
    @SuppressWarnings("unchecked")
    public List<Draft> parseDrafts(String json, DraftType type) throws DataParserException {
        // The text is read as a raw List; blank text gives null here, and the method then returns
        // an empty list.
        List<Object> raw = parse(json, List.class);
        List<Draft> drafts = new ArrayList<>();
        if (raw != null) {
            // The class is resolved once for the whole list, so each item is converted to that one
            // draft class.
            Class<? extends Draft> cls = draftClass(type);
            for (Object item : raw) {
                // A null item is added as null; an item already of the class is kept, and any
                // other item is parsed again from JSON into the class.
                drafts.add((Draft) convert(item, cls));
            }
        }
        return drafts;
    }

    /**
     * Matches on the enum constant's name(), so each case applies only while a DraftType constant
     * has exactly that lowercase name; any other name gets ArticleDraft. type must not be null,
     * since name() is called on it.
     */
    static Class<? extends Draft> draftClass(DraftType type) {
        switch (type.name()) {
            case "tougao":
                return TougaoDraft.class;
            case "text_image_comment":
                return TextImageCommentDraft.class;
            case "article_post":
                return ArticlePostDraft.class;
            case "post":
                return PostDraft.class;
            case "text_comment":
                return TextCommentDraft.class;
            case "audio_comment":
                return AudioCommentDraft.class;
            default:
                return ArticleDraft.class;
        }
    }

    /**
     * getDraft reads a TougaoDraft, while parseDraft and parseSecondHandDraft below both read
     * SecondHandTougaoDraft; choose by the class wanted.
     */
    public TougaoDraft getDraft(String json) throws DataParserException {
        return parse(json, TougaoDraft.class);
    }

    public SecondHandTougaoDraft parseDraft(String json) throws DataParserException {
        return parse(json, SecondHandTougaoDraft.class);
    }

    /**
     * Gives the same result as parseDraft: both call parse with SecondHandTougaoDraft.
     */
    public SecondHandTougaoDraft parseSecondHandDraft(String json) throws DataParserException {
        return parse(json, SecondHandTougaoDraft.class);
    }

    public ArticleDraft parseArticleDraft(String json) throws DataParserException {
        return parse(json, ArticleDraft.class);
    }

    public ArticlePostDraft parseArticlePostDraft(String json) throws DataParserException {
        return parse(json, ArticlePostDraft.class);
    }

    /** A JSON list of draft images. */
    public List<ImageDraftImpl> parseImageInfos(String json) throws DataParserException {
        // The anonymous TypeReference subclass captures List<ImageDraftImpl> as a
        // ParameterizedType, so parse reads a raw List and convert turns each element into an
        // ImageDraftImpl.
        return parse(json, new TypeReference<List<ImageDraftImpl>>() {
        }.getType());
    }

    /**
     * Gives the same result as parseImageInfos, to which it delegates.
     */
    public List<ImageDraftImpl> parseImages(String json) throws DataParserException {
        return parseImageInfos(json);
    }

    /**
     * This and the fixed-class readers that follow return null for blank text and throw
     * DataParserException when the reader fails, as parse does.
     */
    public VoArticleDetail toArticleDetail(String json) throws DataParserException {
        return parse(json, VoArticleDetail.class);
    }

    public GrabActionMessage toGrabActionMessage(String json) throws DataParserException {
        return parse(json, GrabActionMessage.class);
    }

    public TabloidArticleBean toTabloidArticle(String json) throws DataParserException {
        return parse(json, TabloidArticleBean.class);
    }

    /**
     * The wrapper is first read under its raw class, so its data starts in the reader's untyped
     * form before convert gives it dataType; T is erased at runtime, so the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    public <T> CommonResponseWrapper<T> parseWrapper(String json, Class<T> dataType) throws DataParserException {
        CommonResponseWrapper<T> wrapper = parse(json, CommonResponseWrapper.class);
        // A blank answer yields a null wrapper, which is returned without conversion.
        if (wrapper != null) {
            // dataType is a plain Class, so for List.class the data comes back as read with
            // untyped items; typed elements need parse with a ParameterizedType.
            wrapper.setData((T) convert(wrapper.getData(), dataType));
        }
        return wrapper;
    }

    public NormalResultCode parseNormalResultCode(String json) throws DataParserException {
        return parse(json, NormalResultCode.class);
    }

    /**
     * Each ticket and clerk reader passes its own class straight to parse and adds no handling of
     * its own.
     */
    public TicketItemsNewBvo parseTicketItemsNew(String json) throws DataParserException {
        return parse(json, TicketItemsNewBvo.class);
    }

    public TicketRecommend parseTicketRecommend(String json) throws DataParserException {
        return parse(json, TicketRecommend.class);
    }

    public VoTicket parseVoTicket(String json) throws DataParserException {
        return parse(json, VoTicket.class);
    }

    public TicketReport parseTicketReport(String json) throws DataParserException {
        return parse(json, TicketReport.class);
    }

    public MyTicketList parseMyTicketList(String json) throws DataParserException {
        return parse(json, MyTicketList.class);
    }

    public TicketBuyResult parseTicketBuyResult(String json) throws DataParserException {
        return parse(json, TicketBuyResult.class);
    }

    public ClerkBean parseClerkBean(String json) throws DataParserException {
        return parse(json, ClerkBean.class);
    }

    public ClerkResult parseClerkResult(String json) throws DataParserException {
        return parse(json, ClerkResult.class);
    }

    public ScanTicketResult parseScanTicketResult(String json) throws DataParserException {
        return parse(json, ScanTicketResult.class);
    }
}
