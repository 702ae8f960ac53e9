/*
 * Stand-in for the app's server: the calls of the jobs board (job posts, resumes, applications,
 * job categories).
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class JobHandlers {
    private JobHandlers() {
    }

    /** A job post (JobBvo); times in seconds, as JobBvo holds them in ints. */
    static ObjectNode job(Store store, ObjectNode j) {
        ObjectNode node = Json.object();
        if (Store.id(j).matches("\\d{1,18}")) {
            node.put("jobId", Long.parseLong(Store.id(j)));
        }
        for (String field : new String[]{"title", "unit", "salary", "contact", "clipId", "categoryName"}) {
            node.put(field, j.path(field).asText(""));
        }
        node.set("tags", j.has("tags") ? j.get("tags") : Json.array());
        node.put("status", j.path("status").asInt());
        node.put("createTime", (int) (j.path("createTime").asLong() / 1000));
        node.put("updateTime", (int) (j.path("updateTime").asLong(j.path("createTime").asLong()) / 1000));
        ObjectNode creator = store.get("users", Json.text(j, "userId"));
        if (creator != null) {
            node.putObject("creatorInfo").put("name", creator.path("name").asText())
                    .put("avatar", creator.path("avatar").asText(""));
        }
        return node;
    }

    /** A resume (ResumeBvo). */
    static ObjectNode resume(Store store, ObjectNode r) {
        ObjectNode node = Json.object();
        ObjectNode user = store.get("users", Json.text(r, "userId"));
        node.put("userId", r.path("userId").asText());
        node.put("name", r.path("name").asText(user == null ? "" : user.path("name").asText()));
        node.put("avatar", user == null ? "" : user.path("avatar").asText(""));
        // ResumeBvo: its job is the job the resume went to (an object), its categories {categoryId, name}
        for (String field : new String[]{"gender", "age", "phone", "statusText"}) {
            node.put(field, r.path(field).asText(""));
        }
        node.put("status", r.path("status").asInt());
        ArrayNode categories = node.putArray("categories");
        for (JsonNode id : r.path("categories")) {
            ObjectNode category = store.get("jobCategories", id.asText());
            categories.addObject().put("categoryId", id.asText()).put("name", category == null ? "" : category.path("name").asText());
        }
        return node;
    }

    static ObjectNode feed(Call.Page page) {
        return page.as("articles");
    }

    static ObjectNode wrap(JsonNode data) {
        ObjectNode node = Json.ok("");
        node.set("data", data);
        return node;
    }

    static void register(Map<String, Handler> table, Store store) {
        Handler jobs = call -> {
            // jobRecommendItem names a job (officeId): the jobs of its category
            ObjectNode office = call.str("officeId") == null ? null : store.find("jobs", call.str("officeId"));
            String category = office != null ? Json.text(office, "categoryId") : call.str("categoryCode", "category");
            List<ObjectNode> list = Store.newestFirst(store.where("jobs", j -> j.path("status").asInt() == 0
                    && (category == null || category.equals(Json.text(j, "categoryId")))));
            return feed(call.page(list, j -> {
                ObjectNode item = Json.object();
                item.put("type", "job");
                item.put("entryId", Store.id(j));
                item.set("job", job(store, j));
                return item;
            }));
        };
        table.put("zhipinJobItems", jobs);
        table.put("jobItemCategory", jobs);
        table.put("jobRecommendItem", jobs);
        table.put("zhipinResumeItems", call -> feed(call.page(Store.newestFirst(store.where("resumes",
                r -> r.path("status").asInt() == 0)), r -> {
            ObjectNode item = Json.object();
            item.put("type", "resume");
            item.put("entryId", Store.id(r));
            item.set("resume", resume(store, r));
            return item;
        })));
        table.put("zhipinJobPosts", call -> {
            String me = call.meId();
            ArrayNode list = Json.array();
            for (ObjectNode j : Store.newestFirst(store.where("jobs", "userId", me))) {
                list.add(job(store, j));
            }
            return wrap(list);
        });
        table.put("zhipinJobSave", call -> {
            ObjectNode me = call.me();
            ObjectNode sent = ShopHandlers.jsonParam(call, "job");
            String id = sent.has("jobId") ? sent.get("jobId").asText() : null;
            ObjectNode j = id == null || id.equals("0") ? Json.object() : own(store, "jobs", Store.id(me), id);
            sent.fields().forEachRemaining(e -> {
                if (!e.getKey().equals("jobId")) {
                    j.set(e.getKey(), e.getValue());
                }
            });
            if (!j.has("id")) {
                if (j.path("title").asText("").isEmpty()) {
                    throw new ServerError(400, "a job needs a title");
                }
                j.put("userId", Store.id(me));
                j.put("status", 0);
                store.add("jobs", j);
            }
            j.put("updateTime", Store.now());
            ObjectNode answer = Json.ok("saved");
            answer.put("data", Store.id(j));
            return answer;
        });
        table.put("zhipinJobSetStatus", call -> {
            ObjectNode j = own(store, "jobs", call.meId(), call.require("jobId"));
            j.put("status", call.num(0, "status"));
            ObjectNode answer = Json.ok("saved");
            answer.put("data", Store.id(j));
            return answer;
        });
        Handler refresh = call -> {
            ObjectNode j = own(store, "jobs", call.meId(), call.require("jobId", "bizId"));
            j.put("createTime", Store.now());
            ObjectNode answer = Json.ok("refreshed");
            answer.put("result", "0");
            return answer;
        };
        table.put("zhipinJobRefresh", refresh);
        table.put("bizRefresh", refresh);
        Handler saveResume = call -> {
            ObjectNode me = call.me();
            ObjectNode sent;
            if (call.name.equals("saveResume")) {
                // the basic fields, one parameter each
                sent = Json.object();
                for (String[] field : new String[][]{{"userName", "name"}, {"cellPhone", "phone"}, {"sex", "gender"},
                        {"birthTime", "birth"}}) {
                    if (call.str(field[0]) != null) {
                        sent.put(field[1], call.str(field[0]));
                    }
                }
            } else {
                sent = ShopHandlers.jsonParam(call, "resume");
            }
            ObjectNode r = store.first("resumes", "userId", Store.id(me));
            if (r == null) {
                r = Json.object();
                r.put("userId", Store.id(me));
                r.put("status", 0);
                store.add("resumes", r);
            }
            ObjectNode resume = r;
            sent.fields().forEachRemaining(e -> resume.set(e.getKey(), e.getValue()));
            return Json.ok("saved");
        };
        table.put("zhipinResumeSave", saveResume);
        table.put("saveResume", saveResume);
        table.put("jobResume", call -> {
            ObjectNode r = store.first("resumes", "userId", call.meId());
            if (r == null) {
                throw new ServerError(404, "no resume yet");
            }
            return wrap(resume(store, r));
        });
        table.put("resumeSetFlag", call -> {
            ObjectNode r = store.first("resumes", "userId", call.meId());
            if (r == null) {
                throw new ServerError(404, "no resume yet");
            }
            r.put("status", call.num(r.path("status").asInt() == 0 ? 1 : 0, "flag", "status"));
            return Json.ok("saved");
        });
        Handler apply = call -> {
            String me = call.meId();
            String job = call.require("feedAgent", "jobId", "id");
            ObjectNode j = store.find("jobs", job);
            if (!store.mark("apply", me, Store.id(j), true)) {
                throw new ServerError(409, "already applied");
            }
            MessageHandlers.notify(store, Json.text(j, "userId"), me, 0, "applied for " + j.path("title").asText(), Store.id(j));
            return Json.ok("applied");
        };
        table.put("zhipinJobApply", apply);
        table.put("zhipinResumeUpdateCate", call -> {
            ObjectNode r = store.first("resumes", "userId", call.meId());
            if (r == null) {
                throw new ServerError(404, "no resume yet");
            }
            ArrayNode categories = r.putArray("categories");
            ArticleHandlers.split(call.require("feedAgent")).forEach(categories::add);
            return Json.ok("saved");
        });
        table.put("zhipinJobHis", call -> {
            String me = call.meId();
            List<ObjectNode> list = new ArrayList<>();
            for (String id : store.markedBy("apply", me)) {
                if (store.get("jobs", id) != null) {
                    list.add(store.get("jobs", id));
                }
            }
            return feed(call.page(list, j -> {
                ObjectNode item = Json.object();
                item.put("type", "job");
                item.set("job", job(store, j));
                return item;
            }));
        });
        table.put("zhipinResumeHis", call -> {
            String me = call.meId();
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode j : store.where("jobs", "userId", me)) {
                for (String applicant : store.markers("apply", Store.id(j))) {
                    ObjectNode r = store.first("resumes", "userId", applicant);
                    if (r != null && !list.contains(r)) {
                        list.add(r);
                    }
                }
            }
            return feed(call.page(list, r -> {
                ObjectNode item = Json.object();
                item.put("type", "resume");
                item.set("resume", resume(store, r));
                return item;
            }));
        });
        Handler categories = call -> {
            ArrayNode list = Json.array();
            for (ObjectNode c : store.all("jobCategories")) {
                ObjectNode node = Json.object();
                node.put("categoryId", Store.id(c));
                node.put("name", c.path("name").asText());
                list.add(node);
            }
            return wrap(list);
        };
        table.put("zhipinJobMyCats", categories);
        table.put("jobCategory", categories);
        table.put("zhipinJobKeywords", call -> {
            ArrayNode words = Json.array();
            for (ObjectNode c : store.all("jobCategories")) {
                words.add(c.path("name").asText());
            }
            return wrap(words);
        });
        table.put("zhipinBadge", call -> {
            String me = call.meId();
            int applications = 0;
            for (ObjectNode j : store.where("jobs", "userId", me)) {
                applications += store.markers("apply", Store.id(j)).size();
            }
            ObjectNode badge = Json.object();
            badge.put("jobs", store.where("jobs", "userId", me).size());
            badge.put("applications", applications);
            badge.put("applied", store.markedBy("apply", me).size());
            return badge;
        });
        table.put("zhipinHome", call -> {
            ObjectNode home = Json.object();
            ObjectNode user = call.user();
            ObjectNode r = user == null ? null : store.first("resumes", "userId", Store.id(user));
            if (r != null) {
                home.set("resume", resume(store, r));
            }
            home.put("defaultTab", 0);
            return wrap(home);
        });
        table.put("zhipinTel", call -> {
            throw ServerError.unavailable("phone calls");
        });
    }

    static ObjectNode own(Store store, String kind, String me, String id) throws ServerError {
        ObjectNode record = store.find(kind, id);
        if (!me.equals(Json.text(record, "userId"))) {
            throw new ServerError(403, "only its owner can change " + kind.replaceAll("s$", "") + " " + id);
        }
        return record;
    }
}
