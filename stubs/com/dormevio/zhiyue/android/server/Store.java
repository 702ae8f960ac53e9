/*
 * Stand-in for the app's server: the stand-in's in-memory store, one collection of JSON records
 * per kind of data, started from seed.json.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {
    static final String SEED = "com/dormevio/zhiyue/android/server/seed.json";

    final Map<String, LinkedHashMap<String, ObjectNode>> kinds = new LinkedHashMap<>();
    /** Sign-in tokens to user ids. */
    final Map<String, String> sessions = new HashMap<>();
    private long lastId = 1000;

    /** A store holding the records of the seed file: the class path's copy, else the source tree's. */
    static Store fromSeed() throws IOException {
        String text;
        InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED);
        if (in != null) {
            try (InputStream seed = in) {
                text = StubServer.readAll(seed);
            }
        } else {
            Path file = Paths.get("stubs", SEED);
            if (!Files.exists(file)) {
                throw new IOException("seed data not found: " + SEED);
            }
            text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        }
        return new Store(Json.read(text));
    }

    Store(JsonNode seed) {
        Iterator<Map.Entry<String, JsonNode>> fields = seed.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> kind = fields.next();
            for (JsonNode record : kind.getValue()) {
                ObjectNode copy = record.deepCopy();
                put(kind.getKey(), copy);
                String id = id(copy);
                if (id.matches("\\d+")) {
                    lastId = Math.max(lastId, Long.parseLong(id));
                }
            }
        }
    }

    /** A record's id: its "userId" for users, else its "id". */
    static String id(JsonNode record) {
        String id = Json.text(record, "id");
        return id != null ? id : Json.text(record, "userId");
    }

    static long now() {
        return System.currentTimeMillis();
    }

    String newId() {
        return String.valueOf(++lastId);
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private LinkedHashMap<String, ObjectNode> kind(String kind) {
        return kinds.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    private void put(String kind, ObjectNode record) {
        kind(kind).put(id(record), record);
    }

    /** Stores a new record, giving it an id (and a creation time) where it has none. */
    public ObjectNode add(String kind, ObjectNode record) {
        String idField = kind.equals("users") ? "userId" : "id";
        if (Json.text(record, idField) == null) {
            record.put(idField, newId());
        }
        if (!record.has("createTime")) {
            record.put("createTime", now());
        }
        put(kind, record);
        return record;
    }

    public ObjectNode get(String kind, String id) {
        return id == null ? null : kind(kind).get(id);
    }

    /** The record, or the not-found error answer. */
    public ObjectNode find(String kind, String id) throws ServerError {
        ObjectNode record = get(kind, id);
        if (record == null) {
            throw ServerError.notFound(kind.replaceAll("s$", ""), String.valueOf(id));
        }
        return record;
    }

    public ObjectNode remove(String kind, String id) throws ServerError {
        ObjectNode record = find(kind, id);
        kind(kind).remove(id);
        return record;
    }

    public List<ObjectNode> all(String kind) {
        return new ArrayList<>(kind(kind).values());
    }

    public List<ObjectNode> where(String kind, Predicate<ObjectNode> test) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode record : kind(kind).values()) {
            if (test.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The records whose field holds the value. */
    public List<ObjectNode> where(String kind, String field, String value) {
        return where(kind, r -> value != null && value.equals(Json.text(r, field)));
    }

    public ObjectNode first(String kind, String field, String value) {
        List<ObjectNode> found = where(kind, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Newest first, by createTime. */
    static List<ObjectNode> newestFirst(List<ObjectNode> records) {
        records.sort(Comparator.comparingLong((ObjectNode r) -> r.path("createTime").asLong()).reversed());
        return records;
    }

    /** Whether the user has a mark (like, follow, favor ...) on the record, and set or clear it. */
    boolean marked(String mark, String userId, String refId) {
        return get("marks", mark + ":" + userId + ":" + refId) != null;
    }

    boolean mark(String mark, String userId, String refId, boolean on) {
        String id = mark + ":" + userId + ":" + refId;
        boolean was = get("marks", id) != null;
        if (on && !was) {
            ObjectNode record = Json.object();
            record.put("id", id);
            record.put("mark", mark);
            record.put("userId", userId);
            record.put("refId", refId);
            add("marks", record);
        } else if (!on && was) {
            kind("marks").remove(id);
        }
        return was != on;
    }

    int marks(String mark, String refId) {
        return where("marks", r -> mark.equals(Json.text(r, "mark")) && refId.equals(Json.text(r, "refId"))).size();
    }

    List<String> markedBy(String mark, String userId) {
        List<String> ids = new ArrayList<>();
        for (ObjectNode r : where("marks", r -> mark.equals(Json.text(r, "mark")) && userId.equals(Json.text(r, "userId")))) {
            ids.add(Json.text(r, "refId"));
        }
        return ids;
    }

    List<String> markers(String mark, String refId) {
        List<String> ids = new ArrayList<>();
        for (ObjectNode r : where("marks", r -> mark.equals(Json.text(r, "mark")) && refId.equals(Json.text(r, "refId")))) {
            ids.add(Json.text(r, "userId"));
        }
        return ids;
    }
}
