/*
 * Serves the laundry service, discover feed and upload endpoints from the shared in-memory State.
 * Laundry orders belong to the user who made them, and laundry() hides other users' orders. A
 * status-3 order is confirmed to status 4 with an optional coupon, which is then marked used, and
 * a cancellable order goes to status 99. A like counts once per user through the praisedBy list,
 * and comments are appended to the discover item. Uploads only count calls per path and keep a
 * copy of their parameters, and /shop/applyevent also keeps each record of its batchInfo array.
 */
package com.ixtemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Laundry service, discover, and the statistics/BI/crash uploads. */
final class MiscHandlers {

    static void register(StubServer srv) {
        final State s = srv.state;
        srv.on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : J.list(s.cat.get("laundry"))) {
                JsonObject x = c.deepCopy();
                x.remove("child");
                out.add(x);
            }
            return J.ok(out);
        }, "/ServiceGoods/catList");
        srv.on(r -> {
            // the price list: one group a service (all of them for catId "0"), holding the goods of its sub-categories
            JsonArray out = new JsonArray();
            for (JsonObject c : J.list(s.cat.get("laundry"))) {
                if (!"0".equals(r.s("catId")) && !J.s(c, "catId").equals(r.s("catId"))) continue;
                JsonArray goods = new JsonArray();
                List<String> names = new ArrayList<String>();
                for (JsonObject c2 : J.list(c.get("child"))) {
                    goods.addAll(c2.getAsJsonArray("goods"));
                    names.add(J.s(c2, "catName"));
                }
                out.add(J.o("catId", J.s(c, "catId"), "catName", J.s(c, "catName"), "catDesc", String.join("、", names),
                        "catImg", J.s(c, "catImg1"), "color", J.s(c, "color"), "goods", goods));
            }
            return J.ok(out);
        }, "/ServiceGoods/getList");
        srv.on(r -> {
            // pickup times: the delivery times, with the pickup range for "as soon as possible"
            JsonObject t = OrderHandlers.deliveryTimes(s);
            t.getAsJsonObject("data").addProperty("bookingRangeTxt", "下单后1小时内");
            return t;
        }, "/ServiceOrder/bookingTime");
        srv.on(srv.auth((r, u) -> {
            int i = UserHandlers.indexOf(u, r.s("addrId"));
            if (i < 0) return J.err(1, "请选择取件地址");
            // bookingDateType 1: as soon as possible; 2: the booked date and time
            boolean quick = !"2".equals(r.s("bookingDateType"));
            String date = quick || r.s("bookingDate").isEmpty() ? State.today(0) : r.s("bookingDate"), time = "尽快上门";
            for (JsonObject t : J.list(s.cat.get("deliveryTimes"))) if (!quick && J.s(t, "deliveryTimeId").equals(r.s("bookingTimeId"))) time = J.s(t, "timeName");
            JsonObject o = s.newLaundryOrder(u, "L" + s.next(), u.addresses.get(i), date, time);
            return J.ok(J.o("orderCode", J.s(o, "orderCode"), "timeTxt", quick ? "下单后1小时内" : date + " " + time));
        }), "/ServiceOrder/add");
        srv.on(srv.auth((r, u) -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject o : s.laundryOrders) if (J.s(o, "userId").equals(u.id)) list.add(o);
            return J.ok(J.o("list", J.slice(list, r), "count", list.size(), "totalPage", (list.size() + r.size() - 1) / r.size()));
        }), "/ServiceOrder/lst");
        srv.on(srv.auth((r, u) -> {
            JsonObject o = laundry(s, r, u);
            if (o == null) return J.err(1, "订单不存在");
            o.addProperty("totalValidCoupon", s.usableCoupons(u, J.d(o, "money"), true).size());
            return J.ok(o);
        }), "/ServiceOrder/view");
        srv.on(srv.auth((r, u) -> J.ok(J.newestFirst(laundry(s, r, u)))), "/ServiceOrder/trace");
        srv.on(srv.auth((r, u) -> {
            JsonObject o = laundry(s, r, u);
            if (o == null || J.i(o, "isCanCancel") != 1) return J.err(1, "订单已取件，不能取消");
            s.setLaundryStatus(o, 99);
            return J.ok(J.o("statusTxt", J.s(o, "statusTxt")));
        }), "/ServiceOrder/cancel");
        srv.on(srv.auth((r, u) -> {
            JsonObject o = laundry(s, r, u), c = s.coupon(u, r.s("couponId"));
            if (o == null) return J.err(1, "订单不存在");
            if (!r.s("couponId").isEmpty() && !s.usableCoupons(u, J.d(o, "money"), true).contains(c)) return J.err(1, "该优惠券不能用于此订单");
            return J.ok(J.o("amount", J.money(Math.max(0, J.d(o, "money") - (c == null ? 0 : J.d(c, "couponMoney"))))));
        }), "/ServiceOrder/previewAmountAfterUseCoupon");
        srv.on(srv.auth((r, u) -> {
            JsonObject o = laundry(s, r, u), c = s.coupon(u, r.s("couponId"));
            if (o == null || J.i(o, "status") != 3) return J.err(1, "订单当前状态不能确认");
            if (!r.s("couponId").isEmpty() && !s.usableCoupons(u, J.d(o, "money"), true).contains(c)) return J.err(1, "该优惠券不能用于此订单");
            if (c != null) {
                o.addProperty("couponMoney", J.d(c, "couponMoney"));
                o.addProperty("couponDesc", J.s(c, "couponDesc"));
                o.add("coupon", c.deepCopy());
                o.addProperty("money", J.money(Math.max(0, J.d(o, "money") - J.d(c, "couponMoney"))));
                c.addProperty("useStatus", 1);
                c.addProperty("status", 2);
                c.addProperty("couponStatus", 4);
            }
            boolean online = "1".equals(r.s("payType"));
            String time = "";
            for (JsonObject t : J.list(s.cat.get("deliveryTimes"))) if (J.s(t, "deliveryTimeId").equals(r.s("deliveryTimeId"))) time = J.s(t, "timeName");
            o.addProperty("deliveryDate", r.s("deliveryDate"));
            o.addProperty("deliveryDateTxt", r.s("deliveryDate"));
            o.addProperty("deliveryTimeTxt", time);
            o.addProperty("receivedMoney", J.d(o, "money"));
            o.addProperty("paymentMethodType", online ? 1 : 0);
            o.addProperty("showPaymentMethodTxt", online ? "在线支付" : "货到付款");
            o.addProperty("payStatus", online && J.d(o, "money") > 0 ? 11 : -1);
            s.setLaundryStatus(o, 4);
            return J.ok(J.o("orderCode", J.s(o, "orderCode"), "isPayOnline", J.i(o, "payStatus") == 11 ? 1 : 0,
                    "arriveTimeTxt", r.s("deliveryDate") + " " + time, "showPaymentMethodTxt", J.s(o, "showPaymentMethodTxt")));
        }), "/ServiceOrder/subConfirm");

        srv.on(r -> J.ok(s.cat.get("discoverCats")), "/discover/category");
        srv.on(r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject d : J.list(s.cat.get("discover"))) if (r.s("catId").isEmpty() || J.s(d, "disCatId").equals(r.s("catId"))) list.add(d);
            return J.ok(J.paged(list, r));
        }, "/discover/lst");
        srv.on(srv.auth((r, u) -> {
            JsonObject d = discover(s, r);
            if (d == null) return J.err(1, "内容不存在");
            if (!d.has("praisedBy")) d.add("praisedBy", new JsonArray());
            JsonArray by = d.getAsJsonArray("praisedBy");
            if (!by.contains(new JsonPrimitive(u.id))) {
                by.add(u.id);
                d.addProperty("likeCount", String.valueOf(J.i(d, "likeCount") + 1));
            }
            return J.ok(J.o("rows", J.i(d, "likeCount")));
        }), "/discover/praise");
        srv.on(srv.auth((r, u) -> {
            JsonObject d = discover(s, r);
            if (d == null || r.s("content").trim().isEmpty()) return J.err(1, "评论内容不能为空");
            JsonObject c = J.o("content", r.s("content"), "userName", u.nickName, "addTime", State.now());
            if (!d.has("comments")) d.add("comments", new JsonArray());
            d.getAsJsonArray("comments").add(c);
            d.addProperty("commentCount", String.valueOf(J.i(d, "commentCount") + 1));
            return J.ok(J.o("rows", J.i(d, "commentCount"), "comment", J.G.toJson(c)));
        }), "/discover/comment");
        srv.on(r -> J.ok(J.paged(ShopHandlers.goods(s, r), r)), "/discover/goodsList");

        StubServer.Handler upload = r -> {
            s.stats.merge(r.path, 1, Integer::sum);
            s.uploads.add(new HashMap<String, String>(r.p));
            return J.ok(null);
        };
        srv.on(upload, "/Statistics/category", "/Statistics/search", "/shop/startup", "/shop/message", "/version/record", "/open/app", "/bug/app");
        srv.on(r -> {
            // a batch of records (batchInfo) is one JSON array of objects: each record kept, anything else refused
            try {
                if (!r.s("batchInfo").isEmpty()) s.records.addAll(J.list(JsonParser.parseString(r.s("batchInfo")).getAsJsonArray()));
            } catch (RuntimeException e) {
                return J.err(1, "batchInfo is not a JSON array");
            }
            return upload.handle(r);
        }, "/shop/applyevent");
        srv.on(r -> J.ok(s.cat.get("strategy")), "/shop/strategy");
    }

    static JsonObject laundry(State s, Req r, State.User u) {
        JsonObject o = State.find(s.laundryOrders, r.s("orderCode"));
        return o != null && J.s(o, "userId").equals(u.id) ? o : null;
    }

    static JsonObject discover(State s, Req r) {
        for (JsonObject d : J.list(s.cat.get("discover"))) if (J.s(d, "discoverId").equals(r.s("discoverId"))) return d;
        return null;
    }
}
