/*
 * Stand-in for the app's server: one call as the stand-in received it (name, parameters, token),
 * with the reading of its paging parameters.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Call {
    /** Cursor parameters the app sends that carry the position to go on from. */
    static final String[] OFFSETS = {"next", "nt", "offset", "pageKey", "since", "nextId", "cursor", "timestamp", "position",
            "lastTopicId"};
    /** Cursor parameters that name the last item the app already has. */
    static final String[] AFTER_IDS = {"lastId", "beforeId", "lastCommentId", "fromMsgId", "last_position",
            "lastItemId", "msgId"};
    /** Page numbers, counted from 1. */
    static final String[] PAGES = {"page", "pager", "pageNumber", "pageId", "p", "cur_page"};
    static final String[] LIMITS = {"limit", "count", "counts", "size", "pageSize", "page_size", "itemCount", "rows", "num", "number", "length",
            "topicLastPosition"};

    final String name;
    final Map<String, String> params;
    final String token;
    /** This server's address as the call reached it. */
    final String host;
    final Store store;

    Call(String name, Map<String, String> params, String token, String host, Store store) {
        this.name = name;
        this.params = params;
        this.token = token;
        this.host = host;
        this.store = store;
    }

    /** The first of the named parameters that is set and not blank, else null. */
    public String str(String... keys) {
        for (String key : keys) {
            String value = params.get(key);
            if (value != null && !value.trim().isEmpty() && !value.equals("null")) {
                return value.trim();
            }
        }
        return null;
    }

    public String require(String... keys) throws ServerError {
        String value = str(keys);
        if (value == null) {
            throw new ServerError(400, name + ": " + String.join("/", keys) + " is missing");
        }
        return value;
    }

    /** The first of the named parameters read as JSON; null when none is set. */
    public com.fasterxml.jackson.databind.JsonNode json(String... keys) throws ServerError {
        String value = str(keys);
        if (value == null) {
            return null;
        }
        try {
            return Json.read(value);
        } catch (IllegalArgumentException e) {
            throw new ServerError(400, name + ": " + String.join("/", keys) + " is not JSON");
        }
    }

    public int num(int fallback, String... keys) {
        String value = str(keys);
        if (value == null) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public boolean flag(String... keys) {
        String value = str(keys);
        return value != null && (value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes"));
    }

    /**
     * The signed-in user, by the token alone: the "token" header (TokenAuthHandler), else a
     * "token" parameter that is a session's token. A "uid" parameter names another user, never the caller.
     */
    public ObjectNode user() {
        String t = token != null ? token : params.get("token");
        if (t != null && store.sessions.containsKey(t)) {
            return store.get("users", store.sessions.get(t));
        }
        return null;
    }

    public ObjectNode me() throws ServerError {
        ObjectNode user = user();
        if (user == null) {
            throw new ServerError(401, name + ": sign in first");
        }
        return user;
    }

    public String meId() throws ServerError {
        return me().get("userId").asText();
    }

    /** One page of the list, the way the app asks for it (cursor, last id or page number, and a size). */
    public Page page(List<ObjectNode> all, Function<ObjectNode, ? extends com.fasterxml.jackson.databind.JsonNode> view) {
        int limit = Math.max(1, num(20, LIMITS));
        int start = 0;
        String after = str(AFTER_IDS);
        String offset = str(OFFSETS);
        String page = str(PAGES);
        boolean refresh = params.containsKey("more") && !flag("more");
        if (refresh) {
            start = 0;
        } else if (after != null && indexOf(all, after) >= 0) {
            start = indexOf(all, after) + 1;
        } else if (after != null && offset == null && after.matches("\\d{1,9}")) {
            // a cursor handed back in a last-id parameter
            start = Integer.parseInt(after);
        } else if (offset != null && offset.matches("\\d{1,9}")) {
            start = Integer.parseInt(offset);
        } else if (page != null && page.matches("\\d{1,9}")) {
            start = Math.max(0, Integer.parseInt(page) - 1) * limit;
        }
        start = Math.min(start, all.size());
        int end = Math.min(all.size(), start + limit);
        ArrayNode items = Json.array();
        for (ObjectNode record : all.subList(start, end)) {
            items.add(view.apply(record));
        }
        return new Page(items, end < all.size() ? String.valueOf(end) : null, all.size(), start / limit + 1, limit);
    }

    static int indexOf(List<ObjectNode> all, String id) {
        for (int i = 0; i < all.size(); i++) {
            if (id.equals(Store.id(all.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** A page of a list: its items, the cursor of the next page (null at the end), the total. */
    public static class Page {
        final ArrayNode items;
        final String next;
        final int total;
        final int number;
        final int limit;

        Page(ArrayNode items, String next, int total, int number, int limit) {
            this.items = items;
            this.next = next;
            this.total = total;
            this.number = number;
            this.limit = limit;
        }

        /** {listField: items, next, total}: the shape of the app's *Metas lists; next "-1" marks the last page. */
        ObjectNode as(String listField) {
            ObjectNode node = Json.object();
            node.set(listField, items);
            node.put("next", next != null ? next : "-1");
            node.put("total", String.valueOf(total));
            return node;
        }

        /** {code 0, data: items, page: {...}}: the shape of the service-provider lists. */
        ObjectNode asData() {
            ObjectNode node = Json.object();
            node.put("code", 0);
            node.set("data", items);
            ObjectNode page = node.putObject("page");
            page.put("total_count", total);
            page.put("total", total);
            page.put("cur_page", number);
            page.put("total_page", (total + limit - 1) / limit);
            return node;
        }
    }
}
