/*
 * Stand-in for the app's server: the service-provider home (its headlines, categories, specials and
 * topics) and the service-provider category tree.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

final class SpHomeHandlers {
    private SpHomeHandlers() {
    }

    /** Whether a row belongs to the city asked for: rows without a cityId are everyone's. */
    static boolean inCity(ObjectNode row, String cityId) {
        String city = Json.text(row, "cityId");
        return city == null || cityId == null || city.equals(cityId);
    }

    /** A category as the home shows it (CategoryListEntity). */
    static ObjectNode category(ObjectNode cat) {
        ObjectNode node = Json.object();
        node.put("id", Store.id(cat));
        node.put("name", cat.path("name").asText());
        node.put("image", cat.path("icon").asText(""));
        return node;
    }

    static ArrayNode categories(Store store, JsonNode ids) {
        ArrayNode list = Json.array();
        for (JsonNode id : ids) {
            ObjectNode cat = store.get("spCats", id.asText());
            if (cat != null) {
                list.add(category(cat));
            }
        }
        return list;
    }

    /** Products as a special or a topic lists them (ProductListEntity). */
    static ArrayNode products(Store store, JsonNode ids) {
        ArrayNode products = Json.array();
        for (JsonNode id : ids) {
            ObjectNode product = store.get("products", id.asText());
            if (product != null) {
                ObjectNode p = products.addObject();
                p.put("productId", Store.id(product));
                p.put("title", product.path("title").asText());
                p.put("image", product.path("imageId").asText(""));
                p.put("price", product.path("price").asText(""));
            }
        }
        return products;
    }

    static void register(Map<String, Handler> table, Store store) {
        // loadSpCats: the flat category list (SpCats: cate, showStreet) the app builds its tree from
        table.put("loadSpCats", call -> {
            ObjectNode node = Json.object();
            ArrayNode cate = node.putArray("cate");
            for (ObjectNode cat : store.all("spCats")) {
                ObjectNode item = Json.object();
                item.put("id", Store.id(cat));
                item.put("name", cat.path("name").asText());
                item.put("parent", cat.path("parent").asText("0"));
                item.put("update", cat.path("update").asText("0"));
                item.put("lbs", cat.path("lbs").asBoolean());
                item.put("icon", cat.path("icon").asText(""));
                cate.add(item);
            }
            node.put("showStreet", store.all("shops").isEmpty() ? 0 : 1);
            return node;
        });
        // loadSpMap: spId -> "1" where the provider's shop serves the location, else "0"
        table.put("loadSpMap", call -> {
            String location = call.str("location");
            ObjectNode map = Json.object();
            String ids = call.str("spids");
            if (ids == null) {
                return map;
            }
            for (String id : ids.split(",")) {
                ObjectNode shop = store.get("shops", id.trim());
                if (shop == null) {
                    continue;
                }
                JsonNode areas = shop.path("areas");
                boolean serves = !areas.isArray() || areas.size() == 0 || location == null;
                for (JsonNode area : areas) {
                    serves |= area.asText().equals(location);
                }
                map.put(id.trim(), serves ? "1" : "0");
            }
            return map;
        });
        // getCallHomeHeader: the city's headline images and the top categories
        table.put("getCallHomeHeader", call -> {
            String city = call.str("appId");
            ObjectNode node = Json.object();
            ObjectNode data = node.putObject("data");
            ArrayNode images = data.putArray("imageList");
            for (ObjectNode headline : store.where("spHeadlines", h -> inCity(h, city))) {
                ObjectNode item = Json.object();
                item.put("image", headline.path("image").asText(""));
                item.put("linkType", headline.path("linkType").asInt());
                item.put("link", headline.path("link").asText(""));
                images.add(item);
            }
            ArrayNode cats = data.putArray("categoryList");
            for (ObjectNode cat : store.where("spCats", c -> "0".equals(c.path("parent").asText("0")))) {
                cats.add(category(cat));
            }
            return node;
        });
        // getCallHomeSpecial: the specials of a sub tab, each with its products
        table.put("getCallHomeSpecial", call -> {
            String tab = call.str("appId");
            ObjectNode node = Json.object();
            ArrayNode data = node.putArray("data");
            for (ObjectNode special : store.where("spSpecials", s -> tab == null || tab.equals(s.path("subTab").asText(tab)))) {
                ObjectNode item = Json.object();
                item.put("title", special.path("title").asText());
                item.put("subtitle", special.path("subtitle").asText(""));
                item.set("productList", products(store, special.path("productIds")));
                data.add(item);
            }
            return node;
        });
        // getCallHomeTopic: one page (firstTab, from 0) of secondTab topics of the city
        table.put("getCallHomeTopic", call -> {
            String city = call.str("appId");
            int page = Math.max(0, call.num(0, "page"));
            int size = Math.max(1, call.num(5, "secondTab"));
            List<ObjectNode> all = store.where("spTopics", t -> inCity(t, city));
            ObjectNode node = Json.object();
            ArrayNode data = node.putArray("data");
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
                ObjectNode topic = all.get(i);
                ObjectNode item = Json.object();
                item.put("id", Store.id(topic));
                item.put("title", topic.path("title").asText());
                item.put("image", topic.path("image").asText(""));
                item.set("categoryList", categories(store, topic.path("catIds")));
                ArrayNode providers = item.putArray("providerList");
                for (JsonNode id : topic.path("providerIds")) {
                    ObjectNode provider = store.get("providers", id.asText());
                    if (provider != null) {
                        providers.addObject().put("appCustomerId", provider.path("userId").asText())
                                .put("avatarImageUrl", provider.path("avatar").asText(""));
                    }
                }
                item.set("productList", products(store, topic.path("productIds")));
                data.add(item);
            }
            ObjectNode paging = node.putObject("page");
            paging.put("curPage", page);
            paging.put("totalCount", all.size());
            return node;
        });
    }
}
