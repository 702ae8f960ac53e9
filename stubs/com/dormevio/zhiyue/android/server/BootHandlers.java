/*
 * Stand-in for the app's server: the small calls the app makes as it starts (boot settings, guide
 * pages, help, the article style sheet, themes, issues, score rules, the MP white list).
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

final class BootHandlers {
    private BootHandlers() {
    }

    /** The records of a kind, each without its store id field when the app's meta has none. */
    static ArrayNode rows(Store store, String kind) {
        ArrayNode items = Json.array();
        for (ObjectNode record : store.all(kind)) {
            items.add(record.deepCopy());
        }
        return items;
    }

    /** The one record of a settings kind for the calling app: its appId's row, else the first row. */
    static ObjectNode setting(Store store, Call call, String kind) throws ServerError {
        List<ObjectNode> rows = store.all(kind);
        String appId = call.str("appId");
        for (ObjectNode row : rows) {
            if (appId != null && appId.equals(Json.text(row, "appId"))) {
                return row;
            }
        }
        if (rows.isEmpty()) {
            throw new ServerError(404, call.name + ": no " + kind + " set up");
        }
        return rows.get(0);
    }

    static void register(Map<String, Handler> table, Store store) {
        // appBoot: what the app needs to start: its app, build settings, latest version, the caller
        table.put("appBoot", call -> {
            ObjectNode data = Json.object();
            String appId = call.str("appId");
            ObjectNode app = appId != null ? store.get("apps", appId) : null;
            if (app == null && !store.all("apps").isEmpty()) {
                app = store.all("apps").get(0);
            }
            data.set("app", app == null ? Json.object() : app.deepCopy());
            data.set("buildParam", setting(store, call, "buildParam").deepCopy());
            List<ObjectNode> versions = store.all("version");
            if (!versions.isEmpty()) {
                data.set("version", versions.get(versions.size() - 1).deepCopy());
            }
            ObjectNode user = call.user();
            data.put("login", user != null);
            if (user != null) {
                data.set("user", Views.me(store, user));
            }
            data.put("serverTime", Store.now());
            ObjectNode node = Json.ok("");
            node.set("data", data);
            return node;
        });
        // guide: the guide pages shown on first start, in their order
        table.put("guide", call -> {
            ObjectNode node = Json.ok("");
            node.set("data", rows(store, "guides"));
            return node;
        });
        // getHelpInfo: the help entries (title, text, link)
        table.put("getHelpInfo", call -> {
            ObjectNode node = Json.ok("");
            node.set("data", rows(store, "helpInfo"));
            return node;
        });
        // loadCss: MetaWithContent<VoCss>: the style sheet as the meta and as the raw content
        table.put("loadCss", call -> {
            ObjectNode css = setting(store, call, "css");
            ObjectNode node = Json.object();
            ObjectNode meta = node.putObject("meta");
            meta.put("article", css.path("article").asText(""));
            node.put("content", css.path("article").asText(""));
            return node;
        });
        // getTheme: the theme of one page (pageCode), else of the app
        table.put("getTheme", call -> {
            String page = call.str("pageCode");
            ObjectNode theme = page == null ? null : store.first("themes", "pageCode", page);
            return (theme != null ? theme : setting(store, call, "themes")).deepCopy();
        });
        // getIssue: one issue (a numbered edition of articles) by its id, with its articles
        table.put("getIssue", call -> {
            ObjectNode issue = store.find("issues", call.require("id"));
            ObjectNode node = issue.deepCopy();
            ArrayNode articles = node.putArray("articles");
            for (com.fasterxml.jackson.databind.JsonNode id : issue.path("articleIds")) {
                ObjectNode article = store.get("articles", id.asText());
                if (article != null) {
                    articles.add(Views.articleItem(store, article, call.user()));
                }
            }
            return node;
        });
        // getScoreRuleItems: List<ScoreRuleItem>, how many points each action earns
        table.put("getScoreRuleItems", call -> scoreRuleItems(store));
        // getWhiteMPUser: {"result": the caller's MP source tag}; blank for a user on no white list
        table.put("getWhiteMPUser", call -> {
            ObjectNode user = call.user();
            ObjectNode node = Json.object();
            node.put("result", user == null ? "" : user.path("sourceTag").asText(""));
            return node;
        });
    }

    /** The score rules (ScoreRuleItem), as getScoreRuleItems and the startup send them. */
    static ArrayNode scoreRuleItems(Store store) {
        ArrayNode items = Json.array();
        for (ObjectNode rule : store.all("scoreRules")) {
            ObjectNode item = Json.object();
            item.put("type", rule.path("type").asText());
            item.put("title", rule.path("title").asText());
            item.put("score", rule.path("score").asInt());
            item.put("expr", rule.path("expr").asInt());
            item.put("max", rule.path("max").asInt());
            item.put("exprMax", rule.path("exprMax").asInt());
            items.add(item);
        }
        return items;
    }
}
