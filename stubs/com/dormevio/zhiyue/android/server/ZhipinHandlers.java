/*
 * Stand-in for the app's server: the jobs board's frame (its tab menu, the job form) and the
 * recruitment contacts between job posters and job seekers (zhipinOp, zhipinMpGroups, zhipinMpList).
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

final class ZhipinHandlers {
    private ZhipinHandlers() {
    }

    /** Contact steps, as ZhipinMessageFragment's step tabs name them. */
    static final int STEP_NEW = 1;
    static final int STEP_TALKING = 2;

    /** The contact between two users about a job (either may have started it), or null. */
    static ObjectNode contact(Store store, String a, String b) {
        for (ObjectNode c : store.all("zhipinContacts")) {
            String from = Json.text(c, "userId");
            String to = Json.text(c, "targetId");
            if ((a.equals(from) && b.equals(to)) || (a.equals(to) && b.equals(from))) {
                return c;
            }
        }
        return null;
    }

    static void register(Map<String, Handler> table, Store store) {
        // zhipinInit: CommonResponseWrapper<List<InitMenuBvo>>, the board's tabs in their order
        table.put("zhipinInit", call -> {
            ArrayNode menus = Json.array();
            for (ObjectNode menu : store.all("zhipinMenus")) {
                ObjectNode item = Json.object();
                for (String field : new String[]{"type", "label", "icon", "activeIcon"}) {
                    item.put(field, menu.path(field).asText(""));
                }
                item.put("id", menu.path("target").asText(""));
                item.set("items", menu.has("items") ? menu.get("items").deepCopy() : Json.array());
                menus.add(item);
            }
            return JobHandlers.wrap(menus);
        });
        // zhipinFormJob: what the job form offers: the job categories and the caller's last contact
        table.put("zhipinFormJob", call -> {
            ObjectNode me = call.me();
            ObjectNode form = Json.ok("");
            ArrayNode categories = form.putArray("categories");
            for (ObjectNode category : store.all("jobCategories")) {
                ObjectNode item = Json.object();
                item.put("id", Store.id(category));
                item.put("name", category.path("name").asText());
                categories.add(item);
            }
            form.put("contact", me.path("phone").asText(""));
            form.put("unit", me.path("shop").asText(""));
            return form;
        });
        // zhipinOp: the caller starts a contact with a user (id) about a job (type): op 1 sends the
        // caller's resume, op 0 opens a chat; JobActionResult
        table.put("zhipinOp", call -> {
            String me = call.meId();
            String target = call.require("userId");
            store.find("users", target);
            if (target.equals(me)) {
                throw new ServerError(400, "zhipinOp: that is your own post");
            }
            boolean sendResume = "1".equals(call.str("op"));
            if (sendResume && store.first("resumes", "userId", me) == null) {
                ObjectNode answer = Json.object();
                answer.put("code", 1);
                answer.put("message", "write your resume first");
                return answer;
            }
            ObjectNode contact = contact(store, me, target);
            if (contact == null) {
                contact = Json.object();
                contact.put("userId", me);
                contact.put("targetId", target);
                contact.put("step", sendResume ? STEP_NEW : STEP_TALKING);
                store.add("zhipinContacts", contact);
            } else if (!sendResume && contact.path("step").asInt() == STEP_NEW) {
                contact.put("step", STEP_TALKING);
            }
            String job = call.str("type");
            if (job != null) {
                contact.put("jobId", job);
            }
            contact.put("updateTime", Store.now());
            ObjectNode answer = Json.object();
            answer.put("code", 0);
            answer.put("message", sendResume ? "resume sent" : "");
            return answer;
        });
        // zhipinMpGroups: of the ";"-separated user ids, those the caller has a recruitment contact with
        table.put("zhipinMpGroups", call -> {
            String me = call.meId();
            ObjectNode groups = Json.object();
            for (String id : call.require("userIds").split("[;,]")) {
                if (!id.trim().isEmpty() && contact(store, me, id.trim()) != null) {
                    groups.putObject(id.trim()).put("type", "zhipin");
                }
            }
            return JobHandlers.wrap(groups);
        });
        // zhipinMpList: the user ids of the caller's contacts at a step (recommend_cnt, "0": all)
        // about a job (page_size, "0": all)
        table.put("zhipinMpList", call -> {
            String me = call.meId();
            String step = call.str("page");
            String job = call.str("page_size");
            ArrayNode ids = Json.array();
            for (ObjectNode c : store.all("zhipinContacts")) {
                String from = Json.text(c, "userId");
                String to = Json.text(c, "targetId");
                if (!me.equals(from) && !me.equals(to)) {
                    continue;
                }
                if (step != null && !"0".equals(step) && !step.equals(c.path("step").asText())) {
                    continue;
                }
                if (job != null && !"0".equals(job) && !job.equals(Json.text(c, "jobId"))) {
                    continue;
                }
                ids.add(me.equals(from) ? to : from);
            }
            return JobHandlers.wrap(ids);
        });
    }
}
