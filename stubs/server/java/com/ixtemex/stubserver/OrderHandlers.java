/*
 * Runs the stub server's shopping flow on the shared in-memory State. Carts are keyed "u" plus
 * userId for logged-in users and "g" plus uuid for guests, and each line is an int pair of count
 * and selected flag. /cart/sync folds the guest cart into the user's cart. /order/confirm checks
 * the goods against stock, the prices the app showed and presell limits; it answers 20003 with the
 * changes, or stores the confirm under a fresh token. Commit needs that token from the same user,
 * plus a one-time pay token when balance is used; it then lowers stock, clears the cart lines,
 * drops the token and awards points. Returns are kept as copies of the order with a pOrderCode,
 * which order() looks up instead of orderCode.
 */
package com.ixtemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Cart, order confirm and commit, coupons on orders, my orders, returns, evaluations, courier, online payment. */
final class OrderHandlers {

    static void register(StubServer srv) {
        final State s = srv.state;
        srv.on(r -> {
            JsonObject g = s.goods.get(r.s("goodsId"));
            if (g == null) return J.err(1, "商品不存在");
            LinkedHashMap<String, int[]> cart = s.cart(key(r));
            int[] line = cart.get(r.s("goodsId"));
            int num = "2".equals(r.s("type")) ? r.i("num", 0) : (line == null ? 0 : line[0]) + r.i("num", 1), spec = 0;
            if (num > J.i(g, "storeAmount")) return J.err(20003, J.s(g, "goodsName") + "库存不足");
            if (num > J.i(g, "maxNum")) {
                num = J.i(g, "maxNum");
                spec = 1;
            }
            if (num <= 0) cart.remove(r.s("goodsId"));
            else if (line == null) cart.put(r.s("goodsId"), new int[]{num, 1});
            else line[0] = num;
            return J.ok(cartData(s, cart, spec));
        }, "/cart/add");
        srv.on(r -> {
            for (String id : r.s("goodsIds").split(",")) s.cart(key(r)).remove(id);
            return J.ok(null);
        }, "/cart/del");
        srv.on(r -> {
            LinkedHashMap<String, int[]> cart = s.cart(key(r));
            for (String id : r.s("goodsId").split(",")) if (cart.containsKey(id)) cart.get(id)[1] = r.i("isSelect", 1);
            return J.ok(cartData(s, cart, 0));
        }, "/cart/changeCartGoodsSelect");
        srv.on(r -> J.ok(cartData(s, s.cart(key(r)), 0)), "/cart/lst", "/cart/goodsTotalAmount");
        srv.on(r -> {
            LinkedHashMap<String, int[]> guest = s.carts.remove("g" + r.s("uuid")), cart = s.cart("u" + r.s("userId"));
            if (guest != null) {
                for (Map.Entry<String, int[]> e : guest.entrySet()) {
                    if (cart.containsKey(e.getKey())) cart.get(e.getKey())[0] += e.getValue()[0];
                    else cart.put(e.getKey(), e.getValue());
                }
            }
            return J.ok(null);
        }, "/cart/sync");
        srv.on(r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Object id : J.G.fromJson(s.cat.getAsJsonObject("slots").get("hot"), List.class)) {
                if (!s.cart(key(r)).containsKey(id)) list.add(s.goods.get(id));
            }
            return J.ok(J.o("list", list));
        }, "/cart/favorite");

        srv.on(r -> confirm(s, r, false), "/order/confirm");
        srv.on(r -> confirm(s, r, true), "/presell/confirm");
        srv.on(r -> {
            JsonObject c = s.confirms.get(r.s("confirmToken"));
            State.User u = s.user(r);
            if (c == null || u == null) return J.err(20001, "订单已失效，请重新下单");
            if (!r.s("consigneeCellId").isEmpty()) c.addProperty("cellId", r.s("consigneeCellId"));
            return J.ok(placeData(s, u, c, r.s("confirmToken")));
        }, "/order/changeCellId");
        srv.on(r -> {
            s.confirms.remove(r.s("confirmToken"));
            return J.ok(null);
        }, "/order/cancelOrderConfirm");
        srv.on(r -> {
            JsonObject c = s.confirms.get(r.s("confirmToken"));
            State.User u = s.user(r);
            if (c == null || u == null) return J.err(20001, "订单已失效，请重新下单");
            double goodsFee = State.total(J.list(c.get("items"))), fee = s.deliveryFee(goodsFee);
            JsonObject coupon = s.coupon(u, r.s("couponId"));
            if (coupon != null && goodsFee < J.d(coupon, "useInMinMoney")) return J.err(20011, "订单金额不满足优惠券使用条件");
            double off = coupon == null ? 0 : J.d(coupon, "couponMoney"), money = J.money(Math.max(0, goodsFee + fee - off));
            double bal = "1".equals(r.s("isUseAccountBalance")) ? Math.min(u.balance, money) : 0;
            return J.ok(J.o("goodsFee", goodsFee, "deliveryFee", fee, "accountBalance", u.balance, "orderMoney", money, "payMoney", J.money(money - bal),
                    "orderUseAccountBalance", bal, "orderCouponMoney", off, "couponMoney", off));
        }, "/order/getOrderMoneyInfo");
        srv.on(r -> {
            State.User u = s.user(r);
            if (u == null) return J.err(2, "请先登录");
            JsonObject c = s.confirms.get(r.s("confirmToken")), lo = State.find(s.laundryOrders, r.s("orderCode"));
            boolean service = lo != null;
            return J.ok(J.paged(s.usableCoupons(u, service ? J.d(lo, "money") : c == null ? 0 : State.total(J.list(c.get("items"))), service), r));
        }, "/Coupon/availableList");
        srv.on(r -> commit(s, r), "/order/add", "/presell/add");
        srv.on(r -> deliveryTimes(s), "/order/deliverTime", "/ServiceOrder/deliverTime");

        srv.on(r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject o : s.orders) if (J.s(o, "userId").equals(r.uid()) && inTab(o, r.s("type"))) list.add(o);
            return J.ok(J.paged(list, r));
        }, "/order/lst", "/order/userRefundExchange");
        srv.on(r -> {
            JsonObject o = order(s, r);
            return o == null ? J.err(1, "订单不存在") : J.ok(o);
        }, "/order/view", "/order/getview");
        srv.on(r -> J.ok(J.newestFirst(order(s, r))), "/order/trace");
        srv.on(r -> {
            JsonObject o = order(s, r);
            if (o == null || J.i(o, "isCanCancel") != 1) return J.err(1, "订单当前状态不能取消");
            s.setStatus(o, 99);
            State.User u = s.users.get(J.s(o, "userId"));
            if (J.d(o, "accountBalance") > 0) s.fund(u, J.d(o, "accountBalance"), "取消退款", J.s(o, "orderCode"));
            for (JsonObject g : J.list(o.get("goodsList"))) stock(s, J.s(g, "goodsId"), J.i(g, "goodsAmount"));
            return J.ok(J.o("statusTxt", J.s(o, "statusTxt")));
        }, "/order/cancel");
        srv.on(r -> {
            JsonObject o = order(s, r);
            if (o == null || J.i(o, "status") != 3 && J.i(o, "status") != 5) return J.err(1, "订单还未配送，不能确认收货");
            s.setStatus(o, 4);
            return J.ok(J.o("statusTxt", J.s(o, "statusTxt")));
        }, "/order/confirmReceipt");
        srv.on(r -> {
            JsonObject o = order(s, r);
            if (o == null) return J.err(1, "订单不存在");
            LinkedHashMap<String, int[]> cart = s.cart("u" + r.uid());
            for (JsonObject g : J.list(o.get("goodsList"))) {
                int[] line = cart.get(J.s(g, "goodsId"));
                if (line == null) cart.put(J.s(g, "goodsId"), new int[]{J.i(g, "goodsAmount"), 1});
                else line[0] += J.i(g, "goodsAmount");
            }
            return J.ok(null);
        }, "/order/buyAgain");
        srv.on(r -> {
            // an unpaid online order has timed out once its pay time ran out or the shop closed it
            JsonObject o = order(s, r);
            if (o == null) return J.err(1, "订单不存在");
            boolean late = J.i(o, "payStatus") == 11 && (J.i(o, "status") == 99 || o.has("payDeadline") && System.currentTimeMillis() > J.d(o, "payDeadline"));
            return J.ok(J.o("isTimeout", late ? 1 : 0));
        }, "/order/checkPayTimeout");
        srv.on(r -> {
            JsonObject o = order(s, r) != null ? order(s, r) : State.find(s.laundryOrders, r.s("orderCode"));
            if (o == null || J.i(o, "payStatus") != 11) return J.err(1, "订单无需支付");
            String code = J.s(o, "orderCode");
            String alipay = "out_trade_no=\"" + code + "\"&total_fee=\"" + J.s(o, "receivedMoney") + "\"&payment_id=\"" + r.s("paymentId") + "\"";
            // The WeChat fields hold fixed ids and a random token as sign, whereas WeChat Pay
            // expects a signature computed over them. The parameter field is the Base64 of an
            // Alipay-style order string.
            return J.ok(J.o("parameter", java.util.Base64.getEncoder().encodeToString(alipay.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                    "appid", "stub-app", "partnerid", "stub-partner", "prepayid", "prepay" + code, "packageValue", "Sign=WXPay",
                    "noncestr", s.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", s.token()));
        }, "/order/pay");
        srv.on(r -> {
            JsonObject o = order(s, r);
            if (o == null) return J.err(1, "订单不存在");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject g : J.list(o.get("goodsList"))) {
                int done = 0, doing = 0;
                for (JsonObject x : s.orders) {
                    if (J.s(x, "orderCode").equals(J.s(o, "orderCode")) && x.has("pOrderCode")) {
                        boolean open = J.i(x, "status") == 100 || J.i(x, "status") == 130;
                        for (JsonObject y : J.list(x.get("goodsList"))) {
                            if (!J.s(y, "goodsId").equals(J.s(g, "goodsId"))) continue;
                            if (open) doing += J.i(y, "goodsAmount");
                            else done += J.i(y, "goodsAmount");
                        }
                    }
                }
                JsonObject row = g.deepCopy();
                row.add("amount", g.get("goodsAmount"));
                row.add("receiveAmount", g.get("goodsAmount"));
                row.addProperty("yetReturnNum", done);
                row.addProperty("returningNum", doing);
                row.addProperty("isSales", 1);
                if (J.i(o, "status") != 4) row.addProperty("errorMessage", "订单完成后才能申请退换货");
                list.add(row);
            }
            return J.ok(J.o("goodsList", list));
        }, "/order/applyReturnExangeGoods");
        srv.on(r -> {
            JsonObject o = order(s, r);
            if (o == null || J.i(o, "status") != 4) return J.err(1, "订单完成后才能申请退换货");
            JsonObject ret = o.deepCopy();
            boolean back = "3".equals(r.s("type"));
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject l : J.list(JsonParser.parseString(r.s("goodsIdAmountJsonStr")))) {
                JsonObject it = s.item(J.s(l, "goodsId"), J.i(l, "goodsAmount"), true);
                it.add("reason", l.get("reason"));
                items.add(it);
            }
            ret.add("goodsList", J.G.toJsonTree(items));
            ret.addProperty("pOrderCode", "R" + s.next());
            ret.addProperty("orderType", back ? 3 : 2);
            ret.addProperty("rxType", back ? 3 : 2);
            ret.addProperty("refund", back ? State.total(items) : 0);
            ret.addProperty("money", back ? State.total(items) : 0);
            ret.addProperty("deliveryTimeTxt", State.now());
            ret.addProperty("returnTypeTxt", !back ? "" : "2".equals(r.s("return_type")) ? "退到余额" : J.i(o, "paymentMethodType") == 1 ? "原路退回" : "现金");
            ret.add("trace", new JsonArray());
            s.setStatus(ret, back ? 100 : 130);
            s.orders.add(0, ret);
            return J.ok(J.o("successMessage", "申请已提交，客服将尽快与您联系"));
        }, "/order/addReturnExangeGoods");
        srv.on(r -> {
            JsonObject o = order(s, r);
            return o == null ? J.err(1, "订单不存在") : J.ok(J.o("goodsList", o.get("goodsList")));
        }, "/comment/orderGoodsList");
        srv.on(r -> {
            JsonObject o = order(s, r);
            State.User u = s.user(r);
            if (o == null || u == null || J.i(o, "isCanComment") != 1) return J.err(1, "该订单不能评价");
            long now = System.currentTimeMillis() / 1000;
            for (JsonObject e : J.list(JsonParser.parseString(r.s("goodsCommentJsonStr")))) {
                s.evaluations.add(0, J.o("goodsId", J.s(e, "goodsId"), "goodsPraise", J.i(e, "goodsPraise"), "goodsComment", J.s(e, "goodsComment"),
                        "avatar", u.portrait, "loginName", u.nickName, "addTime", now, "addTimeTxt", State.now()));
            }
            s.evaluations.add(0, J.o("deliveryManId", J.s(o, "deliveryManId"), "praise", (int) Double.parseDouble("0" + r.s("deliveryManPraise")),
                    "commentTxt", r.s("deliveryManComment"), "loginName", u.nickName, "addTime", now, "addTimeTxt", State.now()));
            o.addProperty("evaluated", true);
            o.addProperty("isCanComment", 0);
            s.addPoints(u, 10, "评价订单" + J.s(o, "orderCode"));
            return J.ok(J.o("successStatus", "1", "getPointsTxt", "评价成功，获得10积分"));
        }, "/comment/addOrderComment");
        srv.on(r -> {
            JsonObject o = order(s, r), c = new JsonObject();
            if (o == null || !o.has("deliveryManId")) return J.err(1, "订单还没有配送员");
            for (String k : State.COURIER) c.add(k, o.get(k));
            c.addProperty("averagePraise", Math.round(praise(courierComments(s, J.s(o, "deliveryManId")))));
            return J.ok(c);
        }, "/order/getCourier");
        srv.on(r -> {
            List<JsonObject> list = courierComments(s, r.s("courierId"));
            return J.ok(J.o("averagePraise", praise(list), "commentCount", list.size(), "count", list.size(), "commentList", J.slice(list, r)));
        }, "/comment/getCourierComment");
    }

    /** The comments on this courier (on every courier for an empty id), the newest first. */
    static List<JsonObject> courierComments(State s, String courierId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject e : s.evaluations) if (e.has("commentTxt") && (courierId.isEmpty() || J.s(e, "deliveryManId").equals(courierId))) list.add(e);
        return list;
    }

    /** The average of the comments' praise, as the goods evaluations' (5 while there is none). */
    static double praise(List<JsonObject> comments) {
        double sum = 0;
        for (JsonObject e : comments) sum += J.d(e, "praise");
        return comments.isEmpty() ? 5 : J.money(sum / comments.size());
    }

    static String key(Req r) {
        return "1".equals(r.s("userType")) ? "u" + r.s("userId") : "g" + r.s("uuid");
    }

    static JsonObject cartData(State s, Map<String, int[]> cart, int isGoodsSpec) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        double money = 0;
        int amount = 0, all = 0;
        for (Map.Entry<String, int[]> e : cart.entrySet()) {
            JsonObject g = s.item(e.getKey(), e.getValue()[0], e.getValue()[1] == 1);
            list.add(g);
            all += e.getValue()[0];
            if (e.getValue()[1] == 1) {
                amount += e.getValue()[0];
                money += J.d(g, "currentPrice") * e.getValue()[0];
            }
        }
        double limit = J.d(s.cat, "freeDeliveryLimit");
        return J.o("activityList", list.isEmpty() ? new JsonObject[0] : new JsonObject[]{J.o("activityType", "0", "goodsList", list)}, "goodsList", list, "money", J.money(money),
                "goodsFee", J.money(money), "deliveryFee", s.deliveryFee(money), "amount", amount, "allGoodsAmount", all, "goodsAndGiftAmount", amount,
                "isGoodsSpec", isGoodsSpec, "deliveryFeeLimit", limit, "deliveryFeeTitle", "运费说明", "deliveryFeeUrl", "/web/freight",
                "deliveryFeeTips", money >= limit ? "已免运费" : "再买" + J.money(limit - money) + "元免运费");
    }

    static JsonObject confirm(State s, Req r, boolean presell) {
        State.User u = s.user(r);
        if (u == null) return J.err(2, "请先登录");
        List<JsonObject> items = new ArrayList<JsonObject>(), changed = new ArrayList<JsonObject>(), buyable = new ArrayList<JsonObject>();
        // the prices the app showed (cartDetailInfo), to tell the user what changed since
        Map<String, Double> shown = new java.util.HashMap<String, Double>();
        for (JsonObject l : J.list(JsonParser.parseString(r.s("cartDetailInfo").isEmpty() ? "[]" : r.s("cartDetailInfo")))) shown.put(J.s(l, "goodsId"), J.d(l, "price"));
        int change = 0;
        for (JsonObject l : J.list(JsonParser.parseString(r.s("goodses").isEmpty() ? "[]" : r.s("goodses")))) {
            if (!s.goods.containsKey(J.s(l, "goodsId"))) continue;
            JsonObject it = s.item(J.s(l, "goodsId"), J.i(l, "goodsAmount"), true);
            items.add(it);
            Double was = shown.get(J.s(it, "goodsId"));
            if (it.has("errCode")) {
                change |= 1;
                changed.add(J.o("goodsId", J.s(it, "goodsId"), "changeGoodsInfoMsg", J.s(it, "goodsName") + "库存不足"));
            } else if (presell && J.i(it, "goodsAmount") > J.i(it, "maxNum")) {
                // a booking above the goods' limit: refused, the booking at the limit offered instead
                change |= 4;
                it.addProperty("goodsAmount", J.i(it, "maxNum"));
                it.addProperty("changeGoodsInfoMsg", J.s(it, "goodsName") + "每人限购" + J.s(it, "maxNum") + "件");
                changed.add(J.o("goodsId", J.s(it, "goodsId"), "changeGoodsInfoMsg", J.s(it, "changeGoodsInfoMsg")));
                buyable.add(it);
            } else {
                buyable.add(it);
                if (was != null && Math.abs(was - J.d(it, "currentPrice")) > 0.001) {
                    change |= 2;
                    it.addProperty("changeGoodsInfoMsg", "价格已由" + J.money(was) + "元变为" + J.s(it, "currentPrice") + "元");
                    changed.add(J.o("goodsId", J.s(it, "goodsId"), "changeGoodsInfoMsg", J.s(it, "changeGoodsInfoMsg")));
                }
            }
        }
        if (items.isEmpty()) return J.err(20018, "请选择要购买的商品");
        if (change != 0) {
            int type = change == 1 || change == 4 ? 2 : change == 2 ? 3 : 4;
            String msg = change == 4 ? J.s(changed.get(0), "changeGoodsInfoMsg") : type == 2 ? "部分商品库存不足" : type == 3 ? "部分商品价格发生变化" : "部分商品库存不足、价格发生变化";
            double goodsFee = State.total(buyable), fee = s.deliveryFee(goodsFee);
            int n = 0;
            for (JsonObject g : buyable) n += J.i(g, "goodsAmount");
            JsonObject e = J.err(20003, msg);
            e.add("data", J.o("goodsList", items, "changeGoodsList", changed, "orderChangeInfo", J.o("orderChangeInfoType", type, "orderChangeInfoMsg", msg),
                    "goodsFee", goodsFee, "deliveryFee", fee, "money", J.money(goodsFee + fee), "goodsAndGiftAmount", n));
            return e;
        }
        s.confirms.remove(r.s("oldConfirmToken"));
        String token = s.token();
        JsonObject c = J.o("userId", u.id, "items", items, "presell", presell, "cellId", r.s("cellId"));
        s.confirms.put(token, c);
        return J.ok(placeData(s, u, c, token));
    }

    static JsonObject placeData(State s, State.User u, JsonObject c, String token) {
        List<JsonObject> items = J.list(c.get("items"));
        double goodsFee = State.total(items), fee = s.deliveryFee(goodsFee);
        int n = 0;
        for (JsonObject g : items) n += J.i(g, "goodsAmount");
        return J.o("confirmToken", token, "goodsList", items, "goodsFee", goodsFee, "deliveryFee", fee, "money", J.money(goodsFee + fee),
                "accountBalance", u.balance, "accountBalanceStatus", PayHandlers.payStatus(u), "accountBalanceTxt", "账户余额" + u.balance + "元",
                "accountBalanceStatusTxt", "使用余额支付前请先设置支付密码", "orderUseAccountBalance", 0, "goodsAndGiftAmount", n,
                "couponCount", s.usableCoupons(u, goodsFee, false).size(), "cartDetailInfo", "", "hasDeliveryAddress", u.addresses.isEmpty() ? 0 : 1,
                "deliveryTimeRangeTxt", "09:00-21:00", "deliveryTimeExplain", "下单后1小时内送达，也可预约3天内配送");
    }

    static JsonObject commit(State s, Req r) {
        State.User u = s.user(r);
        if (u == null) return J.err(2, "请先登录");
        String t = r.s("confirmToken");
        if (t.startsWith("{")) t = J.s(JsonParser.parseString(t).getAsJsonObject(), "confirmToken");
        JsonObject c = s.confirms.get(t);
        if (c == null || !u.id.equals(J.s(c, "userId"))) return J.err(20001, "订单已失效，请重新下单");
        List<JsonObject> items = J.list(c.get("items"));
        for (JsonObject g : items) {
            if (J.i(s.goods.get(J.s(g, "goodsId")), "storeAmount") < J.i(g, "goodsAmount")) return J.err(20001, J.s(g, "goodsName") + "库存不足");
        }
        JsonObject coupon = s.coupon(u, r.s("couponId")), cell = s.cells.get(r.s("consigneeCellId"));
        double goodsFee = State.total(items), money = Math.max(0, goodsFee + s.deliveryFee(goodsFee) - (coupon == null ? 0 : J.d(coupon, "couponMoney")));
        if (coupon != null && goodsFee < J.d(coupon, "useInMinMoney")) return J.err(20011, "订单金额不满足优惠券使用条件");
        double bal = 0;
        if ("1".equals(r.s("isUseAccountBalance"))) {
            if (!u.id.equals(s.payTokens.remove(r.s("payToken")))) return J.err(20018, "支付密码验证已失效，请重新验证");
            bal = J.money(Math.min(u.balance, money));
        }
        JsonObject addr = J.o("name", r.s("consigneeName"), "tel", r.s("consigneeTel"), "addr", r.s("consigneeAddr"), "cellName", cell == null ? "" : J.s(cell, "cellName"));
        String code = "S" + s.next(), payType = "1".equals(r.s("payType")) ? "1" : "0";
        JsonObject o = s.newOrder(u, code, items, addr, payType, coupon, bal);
        o.addProperty("invoiceTitle", r.s("invoiceTitle"));
        if (J.i(o, "payStatus") == 12) o.addProperty("showPaymentMethodTxt", "余额支付");
        if (J.s(c, "presell").equals("true")) {
            o.addProperty("orderType", 4);
            o.addProperty("isPresell", 1);
        }
        if ("2".equals(r.s("deliveryDateType"))) {
            for (JsonObject dt : J.list(s.cat.get("deliveryTimes"))) {
                if (J.s(dt, "deliveryTimeId").equals(r.s("deliveryTimeId"))) o.add("timeName", dt.get("timeName"));
            }
            o.addProperty("deliveryTimeType", 1);
            o.addProperty("deliveryDate", r.s("deliveryDate"));
            o.addProperty("deliveryTimeTxt", "预约配送");
            o.addProperty("arriveTimeTxt", r.s("deliveryDate") + " " + J.s(o, "timeName"));
        }
        if (J.i(o, "payStatus") == 11) {
            o.addProperty("payCountdown", 1800);
            o.addProperty("payDeadline", System.currentTimeMillis() + 1800 * 1000L);
        }
        if (bal > 0) s.fund(u, -bal, "余额支付", code);
        if (coupon != null) {
            coupon.addProperty("useStatus", 1);
            coupon.addProperty("status", 2);
            coupon.addProperty("couponStatus", 4);
        }
        for (JsonObject g : items) {
            stock(s, J.s(g, "goodsId"), -J.i(g, "goodsAmount"));
            s.cart("u" + u.id).remove(J.s(g, "goodsId"));
        }
        s.confirms.remove(t);
        int points = (int) money;
        s.addPoints(u, points, "订单" + code + "购物奖励");
        return J.ok(J.o("orderCode", code, "isPayOnline", J.i(o, "payStatus") == 11 ? 1 : 0, "arriveTimeTxt", J.s(o, "arriveTimeTxt"),
                "getPointsTxt", "获得" + points + "积分", "showPaymentMethodTxt", J.s(o, "showPaymentMethodTxt")));
    }

    static void stock(State s, String goodsId, int change) {
        JsonObject g = s.goods.get(goodsId);
        g.addProperty("storeAmount", J.i(g, "storeAmount") + change);
        g.addProperty("sales", J.i(g, "sales") - change);
    }

    static boolean inTab(JsonObject o, String type) {
        int st = J.i(o, "status"), kind = J.i(o, "orderType");
        if ("7".equals(type)) return kind == 2 || kind == 3;
        if (kind == 2 || kind == 3) return false;
        return "4".equals(type) ? J.i(o, "payStatus") == 11 && st != 99 : "5".equals(type) ? (st == 1 || st == 2 || st == 3 || st == 5) && J.i(o, "payStatus") != 11
                : !"6".equals(type) || J.i(o, "isCanComment") == 1;
    }

    static JsonObject order(State s, Req r) {
        for (JsonObject o : s.orders) {
            if (r.s("pOrderCode").isEmpty() ? J.s(o, "orderCode").equals(r.s("orderCode")) && !o.has("pOrderCode") : J.s(o, "pOrderCode").equals(r.s("pOrderCode"))) return o;
        }
        return null;
    }

    static JsonObject deliveryTimes(State s) {
        JsonArray days = new JsonArray();
        String[] names = {"今天", "明天", "后天"};
        for (int d = 0; d < 3; d++) {
            JsonArray times = new JsonArray();
            for (JsonObject t : J.list(s.cat.get("deliveryTimes"))) {
                JsonObject x = t.deepCopy();
                x.addProperty("status", "1");
                times.add(x);
            }
            days.add(J.o("deliveryDate", State.today(d), "deliveryDateTxt", names[d], "timeList", times));
        }
        return J.ok(J.o("bookingRangeTxt", "可预约3天内的时间", "isQuickDelivery", 1, "errTxt", "", "orderDelayTxt", "", "list", days));
    }
}
