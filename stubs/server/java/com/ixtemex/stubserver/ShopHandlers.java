/*
 * Builds every catalogue and home answer from the seeded JSON and the goods map held in State,
 * filtering and sorting in memory on each request rather than querying a store.
 */
package com.ixtemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Catalogue and home: banners, splash, dynamic page, categories, goods lists, search, detail, consults, cities, communities, config. */
final class ShopHandlers {

    static void register(StubServer srv) {
        final State s = srv.state;
        final JsonObject cat = s.cat;
        srv.on(r -> J.ok(banners(cat, r.p.containsKey("posId") ? r.s("posId") : "all")), "/banner/lst");
        srv.on(r -> J.ok(banners(cat, r.s("posId"))), "/banner/upcat");
        srv.on(r -> J.ok(cat.get("splash")), "/banner/getAppOpenAd");
        srv.on(r -> J.ok(J.o("url", cat.get("popUrl"))), "/Topics/indexAlert");
        srv.on(r -> {
            // a client that already holds this layout (its updateTime) gets no modules: nothing changed
            JsonObject layout = cat.getAsJsonObject("layout");
            if (!r.s("updateTime").equals(J.s(layout, "updateTime"))) return J.ok(layout);
            return J.ok(J.o("updateTime", layout.get("updateTime"), "config", new JsonArray()));
        }, "/layout/framework");
        srv.on(r -> J.ok(J.o("updateTime", cat.getAsJsonObject("layout").get("updateTime"))), "/layout/refresh");
        srv.on(r -> {
            JsonElement slot = cat.getAsJsonObject("slots").get(r.s("slot"));
            if (slot == null) return J.err(1, "no such slot");
            if (!"2".equals(r.s("paramstype"))) return J.ok(slot);
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonElement id : slot.getAsJsonArray()) list.add(s.goods.get(id.getAsString()));
            return J.ok(J.o("total", list.size(), "list", list));
        }, "/layout/dispatch");
        srv.on(r -> {
            // The countdown is a fixed cycle of limitTime seconds taken from the wall clock. With
            // limitTime 3600 at epoch second 7300, it returns 3600 - 100 = 3500.
            long limit = cat.get("limitTime").getAsLong();
            return J.ok(J.o("limitTime", limit - System.currentTimeMillis() / 1000 % limit));
        }, "/layout/getLimitTime");
        srv.on(r -> J.ok(children(s, r.i("parentId", 0))), "/goods/cat");
        srv.on(r -> J.ok(children(s, r.i("bigCatId", 0))), "/goods/bigCat");
        srv.on(r -> J.ok(J.paged(goods(s, r), r)), "/goods/lst", "/Search/condition", "/search/seek");
        srv.on(r -> attributes(s, r), "/Attribute/attr", "/search/seekCondition");
        srv.on(r -> detail(s, r.s("goodsId")), "/goods/view");
        srv.on(r -> {
            // the ad of the goods asked about, one for a single community shown there alone
            for (JsonObject ad : J.list(cat.get("goodsAds"))) {
                if (J.s(ad, "goodsId").equals(r.s("goodsId")) && (!ad.has("cellId") || J.s(ad, "cellId").equals(r.s("cellId")))) return J.ok(ad);
            }
            return J.ok(null);
        }, "/goods/getGoodsAd");
        srv.on(r -> J.ok(cat.get("hotKeywords")), "/Search/hotKeyword");
        srv.on(r -> {
            Set<String> hints = new LinkedHashSet<String>();
            for (JsonElement k : cat.getAsJsonArray("hotKeywords")) if (k.getAsString().contains(r.s("keyword"))) hints.add(k.getAsString());
            for (JsonObject g : goods(s, r)) hints.add(J.s(g, "goodsName"));
            return J.ok(hints);
        }, "/Search/tips");
        srv.on(r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            double sum = 0;
            for (JsonObject e : s.evaluations) {
                if (J.s(e, "goodsId").equals(r.s("goodsId"))) {
                    list.add(e);
                    sum += J.d(e, "goodsPraise");
                }
            }
            return J.ok(J.o("averagePraise", list.isEmpty() ? 5 : J.money(sum / list.size()), "commentCount", list.size(),
                    "count", list.size(), "commentList", J.slice(list, r)));
        }, "/comment/getGoodsCommentList");
        srv.on(r -> J.ok(J.paged(consults(s, "goodsId", r.s("goodsId")), r)), "/Goods/getGoodsComment");
        srv.on(r -> {
            List<JsonObject> mine = consults(s, "userId", r.uid());
            for (JsonObject c : J.slice(mine, r)) if (!J.s(c, "answer").isEmpty()) s.answersRead.add(c);
            return J.ok(J.paged(mine, r));
        }, "/Goods/getUserComment");
        srv.on(r -> {
            State.User u = s.user(r);
            JsonObject g = s.goods.get(r.s("goodsId"));
            if (u == null || g == null || r.s("question").trim().isEmpty()) return J.err(1, "请输入咨询内容");
            s.consults.add(0, J.o("goodsId", J.s(g, "goodsId"), "goodsName", J.s(g, "goodsName"), "defaultImgs", J.s(g, "defaultImgs"),
                    "userId", u.id, "question", r.s("question"), "addTime", State.now(), "qNickName", u.nickName));
            return J.ok(null);
        }, "/Goods/addGoodsComment");
        srv.on(r -> {
            int unread = 0;
            for (JsonObject c : consults(s, "userId", r.uid())) if (!J.s(c, "answer").isEmpty() && !s.answersRead.contains(c)) unread++;
            return J.o("status", 1, "errCode", 0, "data", unread);
        }, "/Goods/getUserNewCommentTips");
        srv.on(r -> J.ok(cat.get("cities")), "/Citys/openCity");
        // The community list always carries the fixed updateTime "1", whatever the city.
        srv.on(r -> J.ok(J.o("updateTime", "1", "list", cat.getAsJsonObject("districts").get(r.s("cityId")))), "/Cell/getAllCellByCity");
        // Reverse geocoding is answered without any map service: it names the seeded community
        // whose "location" is nearest by squared coordinate distance, and returns the JSON
        // Base64-encoded. A missing "location" parses as 0,0.
        srv.on(r -> {
            String[] ll = (r.s("location") + ",0,0").split(",");
            double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]), best = Double.MAX_VALUE;
            String name = "";
            for (JsonObject c : s.cells.values()) {
                String[] loc = J.s(c, "location").split(",");
                double dd = Math.pow(Double.parseDouble(loc[0]) - lng, 2) + Math.pow(Double.parseDouble(loc[1]) - lat, 2);
                if (dd < best) {
                    best = dd;
                    name = J.s(c, "cellName");
                }
            }
            String json = J.G.toJson(J.o("status", 0, "result", J.o("sematic_description", name + "附近",
                    "poiRegions", new JsonObject[]{J.o("name", name, "direction_desc", "内")})));
            return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        }, "/Geo/renderReverse");
        srv.on(r -> {
            JsonObject u = cat.getAsJsonObject("update").deepCopy();
            // The reported download size is the length of the page this server itself serves for
            // downloadUrl, not the size of a real package.
            u.addProperty("downloadFileSize", StubServer.page(J.s(u, "downloadUrl")).length);
            return J.ok(u);
        }, "/version/check");
        srv.on(r -> J.ok(cat.getAsJsonObject("profile").get("configId")), "/config/getVersion");
        srv.on(r -> J.ok(cat.get("profile")), "/config/getContent");
        srv.on(r -> {
            s.shortUrls.add(r.s("longUrl"));
            // Short links are sequential /s/N paths on this host, where N is the position of the
            // long URL in shortUrls, starting at 1.
            return J.ok(J.o("shortUrl", r.host + "/s/" + s.shortUrls.size()));
        }, "/Topics/getShortUrl");
    }

    static JsonElement banners(JsonObject cat, String posId) {
        JsonElement b = cat.getAsJsonObject("banners").get(posId);
        return b == null ? new JsonArray() : b;
    }

    static JsonArray children(State s, int parentId) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : s.parentCat.entrySet()) {
            if (e.getValue() == parentId) out.add(s.cats.get(e.getKey()));
        }
        return out;
    }

    static List<JsonObject> goods(State s, Req r) {
        String catId = r.s("catId"), kw = r.s("keyword");
        List<?> ids = null;
        for (JsonObject d : J.list(s.cat.get("discover"))) {
            if (J.s(d, "discoverId").equals(r.s("discoverId"))) ids = J.G.fromJson(d.get("goods"), List.class);
        }
        JsonObject attr = r.s("attr").isEmpty() ? new JsonObject() : JsonParser.parseString(r.s("attr")).getAsJsonObject();
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject g : s.goods.values()) {
            boolean ok = catId.isEmpty() || catId.equals("0") || catId.equals(J.s(g, "catId1")) || catId.equals(J.s(g, "catId2")) || catId.equals(J.s(g, "catId3"));
            ok &= (J.s(g, "goodsName") + J.s(g, "goodsSubTitle") + J.s(g, "brand") + J.s(s.cats.get(J.i(g, "catId3")), "catName")).contains(kw);
            ok &= r.s("discoverId").isEmpty() || ids != null && ids.contains(J.s(g, "goodsId"));
            for (Map.Entry<String, JsonElement> e : attr.entrySet()) {
                for (JsonObject a : J.list(s.cat.get("attributes"))) {
                    if (e.getKey().equals(J.s(a, "attr_id")) || e.getKey().equals(J.s(a, "fileds"))) ok &= e.getValue().getAsString().equals(J.s(g, J.s(a, "fileds")));
                }
            }
            if (ok) out.add(g);
        }
        final int sort = r.i("sort", 0);
        if (sort > 0) {
            out.sort(Comparator.comparingDouble(g -> sort == 1 ? -J.d(g, "hits") : sort == 2 ? -J.d(g, "sales") : sort == 3 ? J.d(g, "currentPrice") : -J.d(g, "currentPrice")));
        }
        return out;
    }

    static JsonObject attributes(State s, Req r) {
        List<JsonObject> matched = goods(s, r);
        JsonArray out = new JsonArray();
        for (JsonObject a : J.list(s.cat.get("attributes"))) {
            Set<String> values = new LinkedHashSet<String>();
            for (JsonObject g : matched) values.add(J.s(g, J.s(a, "fileds")));
            JsonObject row = a.deepCopy();
            row.addProperty("cat_id", r.s("catId"));
            row.add("attr_values", J.G.toJsonTree(values));
            out.add(row);
        }
        return J.ok(out);
    }

    static JsonObject detail(State s, String id) {
        JsonObject g0 = s.goods.get(id);
        if (g0 == null) return J.err(1, "商品不存在");
        JsonObject g = g0.deepCopy();
        g.add("imgs", J.G.toJsonTree(new String[]{J.s(g, "defaultImgs"), "/img/g" + id + "b.png"}));
        g.add("goodsThumb", g.get("defaultImgs"));
        g.add("goodsTitle", g.get("goodsName"));
        g.addProperty("graphicDetailUrl", "/web/goods-" + id);
        g.addProperty("maxBuyNum", J.s(g, "maxNum"));
        if (g.has("goodsBookingStatus")) g.addProperty("orderLimit", J.i(g, "maxNum"));
        g.addProperty("goodsTips", "下单后1小时内送达");
        JsonArray relation = new JsonArray();
        for (JsonObject o : s.goods.values()) {
            if (J.s(o, "catId3").equals(J.s(g, "catId3"))) {
                relation.add(J.o("goodsId", J.s(o, "goodsId"), "relatId", J.s(o, "goodsId"), "aliasName", J.s(o, "goodsName"), "type", 1,
                        "storeAmount", J.i(o, "storeAmount"), "clickable", true, "goodsBookingStatus", J.i(o, "goodsBookingStatus")));
            }
        }
        if (relation.size() > 1) g.add("relation", relation);
        if (g.has("promotionText")) {
            g.add("actGiveInfo", J.G.toJsonTree(new JsonObject[]{J.o("activityTitle", J.s(g, "promotionText"), "activityName", "满减",
                    "activityText", J.s(g, "promotionText"), "activityType", "1", "activityUrl", "/web/promotion")}));
        }
        return J.ok(g);
    }

    static List<JsonObject> consults(State s, String key, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : s.consults) if (J.s(c, key).equals(value)) out.add(c);
        return out;
    }
}
