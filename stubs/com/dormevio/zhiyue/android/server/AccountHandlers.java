/*
 * Stand-in for the app's server: the calls about the app, its start and its users (startup,
 * sign-in, registration, the user's own record and edits, follows, contact, regions and apps).
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(Map<String, Handler> table, Store store) {
        Handler startup = call -> startup(store, call, call.user(), null);
        for (String name : new String[]{"loadStartup", "loadStartupByKey", "getAppStartup", "fetchStartup",
                "fetchStartupRaw"}) {
            table.put(name, startup);
        }
        table.put("loadStartupByUser", call -> call.str("password") == null ? startup(store, call, call.user(), null)
                : signIn(store, call, call.str("username", "userId"), call.str("password")));
        table.put("login", call -> signIn(store, call, call.require("flag"), call.require("pwd")));
        table.put("loginAndStartup", call -> signIn(store, call, call.require("phone"), call.require("pwd")));
        table.put("memberCreate", call -> registerUser(store, call));
        table.put("logout", call -> {
            ObjectNode user = call.user();
            if (user != null) {
                store.sessions.values().removeIf(id -> id.equals(Store.id(user)));
            }
            // the device goes on as its anonymous user, which the app takes in place of the old one
            return startup(store, call, call.str("device") == null ? null : anonymous(store, call.str("device")), null);
        });
        table.put("memberChgPwd", call -> {
            ObjectNode me = call.me();
            if (!me.path("password").asText().equals(call.require("oldPassword"))) {
                throw new ServerError(403, "the old password is wrong");
            }
            me.put("password", call.require("newPassword"));
            return Json.ok("password changed");
        });

        // A device that has not signed in is an anonymous user (VoUserMe.anonymous 1) of its own,
        // made on its first call; the app offers sign-in to such a user.
        table.put("getUserMe", call -> {
            if (call.user() != null || call.str("device") == null) {
                return Views.me(store, call.me());
            }
            return Views.me(store, anonymous(store, call.str("device")));
        });
        table.put("getUserMeById", call -> {
            ObjectNode user = store.find("users", call.require("uid"));
            ObjectNode viewer = call.user();
            if (viewer != null && viewer != user) {
                store.mark("view", Store.id(viewer), Store.id(user), true);
            }
            return viewer == user ? Views.me(store, user) : Views.page(store, user, viewer);
        });
        table.put("getUserBasic", call -> Views.user(store, store.find("users", call.require("userId"))));
        table.put("userUpdate", call -> {
            ObjectNode me = call.me();
            for (String field : new String[]{"name", "avatar", "gender", "birth", "addr"}) {
                if (call.str(field) != null) {
                    me.put(field, call.str(field));
                }
            }
            ObjectNode answer = Json.ok("updated");
            answer.put("score", me.path("score").asInt());
            return answer;
        });
        table.put("updateUserAddr", call -> {
            call.me().put("addr", call.require("addr"));
            return Json.ok("updated");
        });
        // The user's own ad on their profile (ProfileADEditActivity): kept on the user, sent back as userAd.
        table.put("userAdSave", call -> {
            ObjectNode ad = call.me().putObject("userAd");
            for (String field : new String[]{"title", "text", "adId", "imageId", "urlType", "url"}) {
                if (call.str(field) != null) {
                    ad.put(field, call.str(field));
                }
            }
            return Json.ok("saved");
        });
        table.put("userAdDel", call -> {
            call.me().remove("userAd");
            return Json.ok("deleted");
        });
        table.put("updateUserDesc", call -> {
            call.me().put("desc", call.require("desc"));
            return Json.ok("updated");
        });

        // Follows of users; of anything else (a keyword, a category) by its type and id. The type
        // comes as "user" or a tag's type (follow with userId), or as refType, where
        // UserFollowManager.TYPE_USER (1) is a user and any other number a tag.
        Handler follow = call -> {
            String me = call.meId();
            String id = call.require("userId", "refId", "toUid");
            String type = call.str("type", "refType");
            // action: 1 follows, 0 unfollows
            boolean on = !call.name.equals("unFollow") && !call.flag("reversed") && !"0".equals(call.str("action"));
            if (type != null && !type.equals("user") && !(call.str("refType") != null && type.equals("1"))) {
                store.mark("followTag", me, type + ":" + id, on);
                return Json.ok(on ? "followed" : "unfollowed");
            }
            String target = store.find("users", id).get("userId").asText();
            if (me.equals(target)) {
                throw new ServerError(400, "a user cannot follow themself");
            }
            if (store.mark("follow", me, target, on) && on) {
                MessageHandlers.notify(store, target, me, 1, "followed you", me);
            }
            return Json.ok(on ? "followed" : "unfollowed");
        };
        table.put("follow", follow);
        // Whether the signed-in user follows the tag (its id comes as addressDesc, as follow marks it by type and id).
        table.put("followingTag", call -> {
            ObjectNode user = call.user();
            String ref = call.str("type") + ":" + call.require("categoryId");
            ObjectNode answer = Json.ok("");
            answer.putObject("data").put("follow", user != null && store.marked("followTag", Store.id(user), ref) ? 1 : 0);
            return answer;
        });
        table.put("unFollow", follow);
        table.put("userAgree", follow);
        Handler users = call -> call.page(others(store, call), u -> Views.user(store, u)).as("items");
        table.put("discoverUsers", users);
        table.put("getDiscoverUsers", users);
        table.put("getRecommendedUsers", users);
        table.put("getDiscoverUsersByLocation", users);
        table.put("atUsers", call -> atUsers(store, call, others(store, call)));
        table.put("searchAtUsers", call -> {
            // the text searched for comes as addressDesc, the position to go on from as next
            String key = call.str("addressDesc");
            if (call.str("next") != null) {
                call.params.putIfAbsent("offset", call.str("next"));
            }
            return atUsers(store, call, store.where("users", u -> key == null || u.path("name").asText().contains(key)));
        });
        // groupId: "0" whom the user (topicId) follows, "1" who follows them (UserFollowManager.FOLLOW_ME_*)
        table.put("loadUserFollowList", call -> {
            String uid = call.str("topicId");
            List<String> ids = uid == null ? store.markedBy("follow", call.meId()) : store.markedBy("follow", uid);
            if ("1".equals(call.str("groupId"))) {
                ids = store.markers("follow", uid == null ? call.meId() : uid);
            }
            List<ObjectNode> list = new ArrayList<>();
            for (String id : ids) {
                if (store.get("users", id) != null) {
                    list.add(store.get("users", id));
                }
            }
            return call.page(list, u -> Views.user(store, u)).as("items");
        });

        Handler contact = call -> contact(store, call.me());
        table.put("contactGet", contact);
        table.put("loadContact", call -> contact(store, store.find("users", call.str("contactId") != null
                ? call.str("contactId") : call.meId())));
        table.put("contactUpdate", call -> {
            ObjectNode me = call.me();
            for (String field : new String[]{"name", "phone", "address"}) {
                if (call.str(field) != null) {
                    me.put(field.equals("address") ? field : "contact" + Character.toUpperCase(field.charAt(0))
                            + field.substring(1), call.str(field));
                }
            }
            return contact(store, me);
        });

        Handler regions = call -> {
            String parent = call.str("city", "district", "parent");
            List<ObjectNode> list = parent == null ? store.all("regions") : store.where("regions", "parentId", parent);
            return call.page(list, r -> r).as("items");
        };
        table.put("getPortalRegions", regions);
        table.put("getPortalRegionList", regions);
        table.put("portalSetRegion", call -> {
            ObjectNode region = store.find("regions", call.require("id"));
            ObjectNode user = call.user();
            if (user != null) {
                user.set("region", region.deepCopy());
            }
            return region;
        });
        table.put("portalStartup", call -> {
            ObjectNode node = Json.object();
            List<ObjectNode> all = store.all("regions");
            ObjectNode user = call.user();
            if (user != null && user.has("region")) {
                node.set("region", user.get("region"));
            } else if (!all.isEmpty()) {
                node.set("region", all.get(0));
            }
            node.set("regions", call.page(all, r -> r).as("items"));
            if (!store.all("buildParam").isEmpty()) {
                node.set("buildParam", store.all("buildParam").get(0));
            }
            return node;
        });
        Handler apps = call -> call.page(store.all("apps"), a -> a).as("items");
        table.put("getBookmarks", apps);
        table.put("getPortalAll", apps);
        table.put("getPortalApps", apps);
        // Apps whose name holds the keyword (BookmarkApi sends it URL-encoded once more); a list of AppInfo.
        table.put("searchApp", call -> {
            String key = java.net.URLDecoder.decode(call.require("keyword"), java.nio.charset.StandardCharsets.UTF_8);
            ArrayNode found = Json.array();
            for (ObjectNode app : store.where("apps", a -> a.path("name").asText().contains(key))) {
                found.add(app);
            }
            return found;
        });
        // The city list (AppListAndRegionMeta): each top region as a province, with itself and the
        // regions under it as its cities, each naming the app it belongs to.
        table.put("getAppListAndRegion", call -> {
            ObjectNode node = Json.ok("");
            ArrayNode provinces = node.putObject("data").putArray("provinceBvo");
            for (ObjectNode top : store.where("regions", r -> !r.hasNonNull("parentId"))) {
                ObjectNode province = provinces.addObject().put("id", Store.id(top)).put("name", Json.text(top, "name"));
                ArrayNode cities = province.putArray("cityList");
                for (ObjectNode r : store.where("regions", r -> r == top || Store.id(top).equals(Json.text(r, "parentId")))) {
                    cities.addObject().put("name", Json.text(r, "name")).put("pinyin", Json.text(r, "name").toLowerCase())
                            .put("appId", r.path("appId").asLong());
                }
            }
            return node;
        });
        table.put("getMatchApp", call -> {
            // the app of the name the app gives, else of a region of that name
            String name = call.require("appName");
            ObjectNode app = store.first("apps", "name", name);
            ObjectNode region = app != null ? null : store.first("regions", "name", name);
            if (app == null && (region == null || !region.has("appId"))) {
                throw ServerError.notFound("app named", name);
            }
            ObjectNode node = Json.object();
            node.put("appId", app != null ? Store.id(app) : region.get("appId").asText());
            return node;
        });
        table.put("getUserSorce", call -> Views.me(store, call.me()).get("score"));
        Handler sign = call -> {
            ObjectNode me = call.me();
            String today = java.time.LocalDate.now().toString();
            boolean signing = !call.name.equals("userSignInfo");
            if (signing) {
                if (today.equals(me.path("lastSignedDate").asText())) {
                    throw new ServerError(409, "already signed in today");
                }
                String yesterday = java.time.LocalDate.now().minusDays(1).toString();
                me.put("continueDays", yesterday.equals(me.path("lastSignedDate").asText()) ? me.path("continueDays").asInt() + 1 : 1);
                me.put("lastSignedDate", today);
                ObjectNode day = Json.object();
                day.put("userId", Store.id(me));
                day.put("day", today);
                store.add("signs", day);
                me.put("score", me.path("score").asInt() + signScore(store));
            }
            ObjectNode node = Json.ok(signing ? "signed in" : "");
            node.put("continueDays", me.path("continueDays").asInt());
            node.put("signScore", signScore(store));
            ObjectNode score = node.putObject("userScore");
            score.put("score", me.path("score").asInt());
            score.put("lastSignedDate", me.path("lastSignedDate").asText(""));
            return node;
        };
        table.put("userSign", sign);
        table.put("userSignInfo", sign);
    }

    /**
     * The @-picker's lists (AtUserBean): a page of people in groups by initial, {data: [{sortkey, items}], next}; each
     * item (NewFriendsMeta.ItemsBean) has the name as head and the avatar as icon.
     */
    static ObjectNode atUsers(Store store, Call call, List<ObjectNode> people) {
        Call.Page page = call.page(people, u -> {
            String name = u.path("name").asText();
            return Views.user(store, u).put("head", name).put("icon", u.path("avatar").asText(""))
                    .put("sortKey", name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase());
        });
        // next and total as every page has them; the people go into data again, grouped
        ObjectNode answer = page.as("data");
        ArrayNode groups = answer.putArray("data");
        ArrayNode group = null;
        for (JsonNode item : page.items) {
            // people in a row with the same initial share a group
            if (group == null || !item.path("sortKey").asText().equals(group.get(0).path("sortKey").asText())) {
                group = groups.addObject().put("sortkey", item.path("sortKey").asText()).putArray("items");
            }
            group.add(item);
        }
        return answer;
    }

    /** Every user but the one signed in. */
    static List<ObjectNode> others(Store store, Call call) {
        List<ObjectNode> all = store.all("users");
        ObjectNode viewer = call.user();
        if (viewer != null) {
            all.removeIf(u -> Store.id(u).equals(Store.id(viewer)));
        }
        return all;
    }

    /** The startup answer (AppStartup): the user, a token when signed in, the columns and the first feed page. */
    static ObjectNode startup(Store store, Call call, ObjectNode user, String token) {
        ObjectNode node = Json.object();
        node.put("result", 0);
        node.put("auth", user == null ? 0 : 1);
        if (token != null) {
            node.put("token", token);
        }
        if (user != null) {
            node.set("user", Views.me(store, user));
        }
        node.set("columns", columns(store));
        node.set("scoreRules", BootHandlers.scoreRuleItems(store));
        List<ObjectNode> articles = Store.newestFirst(store.all("articles"));
        ObjectNode items = Json.object();
        ArrayNode feed = items.putArray("articles");
        for (ObjectNode article : articles.subList(0, Math.min(20, articles.size()))) {
            feed.add(Views.feedItem(store, article, user));
        }
        if (articles.size() > 20) {
            items.put("next", "20");
        }
        node.set("items", items);
        return node;
    }

    static ArrayNode columns(Store store) {
        List<ObjectNode> clips = store.all("columns");
        clips.sort(Comparator.comparingInt(c -> c.path("sort").asInt()));
        ArrayNode list = Json.array();
        for (ObjectNode clip : clips) {
            list.add(Views.clip(clip));
        }
        return list;
    }

    static ObjectNode signIn(Store store, Call call, String login, String password) throws ServerError {
        ObjectNode user = byLogin(store, login);
        // The app reads a sign-in's outcome from auth: 0 signed in, 100 a wrong name or password.
        if (user == null || !password.equals(user.path("password").asText(null))) {
            ObjectNode refused = startup(store, call, null, null);
            refused.put("auth", 100);
            refused.put("message", "wrong user name or password");
            return refused;
        }
        String token = store.newToken();
        store.sessions.put(token, Store.id(user));
        return startup(store, call, user, token).put("auth", 0);
    }

    /** The points of a day's sign-in: the score rule "signin". */
    static int signScore(Store store) {
        ObjectNode rule = store.first("scoreRules", "type", "signin");
        return rule == null ? 0 : rule.path("score").asInt();
    }

    /** The device's own anonymous user (VoUserMe.anonymous 1), made on its first call. */
    static ObjectNode anonymous(Store store, String device) {
        ObjectNode user = store.first("users", "device", device);
        if (user == null) {
            user = Json.object();
            user.put("device", device);
            user.put("anonymous", 1);
            store.add("users", user);
        }
        return user;
    }

    static ObjectNode byLogin(Store store, String login) {
        ObjectNode user = store.first("users", "phone", login);
        return user != null ? user : store.first("users", "name", login);
    }

    static ObjectNode registerUser(Store store, Call call) throws ServerError {
        String login = call.require("loginInfo", "phone", "name");
        String password = call.require("pwd", "password");
        if (byLogin(store, login) != null) {
            throw new ServerError(409, login + " is already registered");
        }
        ObjectNode user = Json.object();
        user.put(login.matches("\\+?\\d{5,}") ? "phone" : "name", login);
        if (!user.has("name")) {
            user.put("name", "user" + login.substring(Math.max(0, login.length() - 4)));
        }
        user.put("password", password);
        store.add("users", user);
        String token = store.newToken();
        store.sessions.put(token, Store.id(user));
        return startup(store, call, user, token);
    }

    static ObjectNode contact(Store store, ObjectNode user) {
        ObjectNode node = Json.object();
        node.put("userId", Store.id(user));
        node.put("id", Store.id(user));
        node.put("name", user.path("contactName").asText(user.path("name").asText()));
        node.put("phone", user.path("contactPhone").asText(user.path("phone").asText("")));
        node.put("address", user.path("address").asText(user.path("addr").asText("")));
        return node;
    }
}
