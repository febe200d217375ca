/*
 * Holds every account, cart, order and upload in memory only, so nothing outlives the process. It
 * is seeded on construction from the catalogue JSON: categories get parent links, goods get
 * derived fields, and communities get their city and province ids. The public methods let tests
 * set up or read that state directly.
 */
package com.ixtemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import javax.imageio.ImageIO;

/** The server's state in memory, seeded from data/catalogue.json (path overridable with -Dstubserver.data). */
public final class State {

    /** An account: shop login, profile, wallet and pay-system settings. */
    static final class User {
        String id, phone, password, nickName, birthday = "", portrait = "/img/avatar.png", token, payPwd;
        int sex, points;
        double balance;
        final Map<String, String> answers = new LinkedHashMap<String, String>();
        final List<JsonObject> addresses = new ArrayList<JsonObject>(), coupons = new ArrayList<JsonObject>(),
                funds = new ArrayList<JsonObject>(), pointLog = new ArrayList<JsonObject>();
    }

    static final Map<Integer, String> STATUS = new HashMap<Integer, String>();
    static {
        String[] s = {"1", "新订单", "2", "已确认", "3", "配送中", "4", "已完成", "5", "待配送", "99", "已取消", "100", "申请退货", "130", "申请换货"};
        for (int i = 0; i < s.length; i += 2) STATUS.put(Integer.valueOf(s[i]), s[i + 1]);
    }
    /** What an order keeps of the courier who delivers it. */
    static final String[] COURIER = {"deliveryManId", "deliveryManAvatar", "deliveryManNickName", "deliveryManPhone", "levelUrl"};
    static final String[] LAUNDRY_STATUS = {"", "预约中", "待取件", "待确认", "洗涤中", "洗涤完毕", "待送回", "派送中", "已完成"};

    final JsonObject cat;
    final Map<String, JsonObject> goods = new LinkedHashMap<String, JsonObject>();
    final Map<Integer, JsonObject> cats = new HashMap<Integer, JsonObject>();
    final Map<Integer, Integer> parentCat = new HashMap<Integer, Integer>();
    final Map<String, JsonObject> cells = new LinkedHashMap<String, JsonObject>();
    final Map<String, User> users = new HashMap<String, User>(), phones = new HashMap<String, User>();
    final Map<String, String> codes = new HashMap<String, String>(), payTokens = new HashMap<String, String>();
    final Map<String, LinkedHashMap<String, int[]>> carts = new HashMap<String, LinkedHashMap<String, int[]>>();
    final Map<String, JsonObject> confirms = new HashMap<String, JsonObject>();
    public final List<JsonObject> orders = new ArrayList<JsonObject>(), laundryOrders = new ArrayList<JsonObject>(),
            consults = new ArrayList<JsonObject>(), evaluations = new ArrayList<JsonObject>(), feedback = new ArrayList<JsonObject>();
    /** The shop's answers each user has been shown in the message center (their questions, by identity). */
    final Set<JsonObject> answersRead = Collections.newSetFromMap(new IdentityHashMap<JsonObject, Boolean>());
    /** Statistics, BI and crash uploads: count per path and every upload's parameters. */
    public final Map<String, Integer> stats = new TreeMap<String, Integer>();
    public final List<Map<String, String>> uploads = new ArrayList<Map<String, String>>();
    /** The BI records that came in batches (shop/applyevent's batchInfo), one object each. */
    public final List<JsonObject> records = new ArrayList<JsonObject>();
    /** Push bindings: a device's push client id => the phone of the account bound with it ("" for the device alone). */
    public final Map<String, String> pushClients = new HashMap<String, String>();
    final Map<String, byte[]> images = new HashMap<String, byte[]>();
    /** Short links handed out by Topics/getShortUrl: /s/N leads to the N-th long URL. */
    final List<String> shortUrls = new ArrayList<String>();
    final Random random = new Random();
    private int seq = 1000;

    State() {
        try {
            cat = JsonParser.parseString(Files.readString(Paths.get(System.getProperty("stubserver.data", "stubs/server/data/catalogue.json")))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        indexCats(cat.getAsJsonArray("categories"), 0);
        for (JsonObject g : J.list(cat.get("goods"))) {
            String id = J.s(g, "goodsId");
            int c2 = parentCat.get(J.i(g, "catId3"));
            g.addProperty("catId2", c2);
            g.addProperty("catId1", parentCat.get(c2));
            g.addProperty("goodsCode", Integer.parseInt(id));
            g.addProperty("price", J.d(g, "currentPrice"));
            g.addProperty("status", 1);
            g.addProperty("defaultImgs", "/img/g" + id + ".png");
            g.addProperty("imgPaths", "/img/g" + id + ".png");
            g.addProperty("goodsDesc", J.s(g, "goodsSubTitle"));
            goods.put(id, g);
        }
        for (JsonObject city : J.list(cat.get("cities"))) {
            for (JsonObject district : J.list(cat.getAsJsonObject("districts").get(J.s(city, "areaId")))) {
                for (JsonObject cell : J.list(district.get("areaList"))) {
                    cell.add("areaId", district.get("areaId"));
                    cell.add("CityId", city.get("areaId"));
                    cell.add("ProvinceId", city.get("parentId"));
                    cells.put(J.s(cell, "cellId"), cell);
                }
            }
        }
        seedDemo(cat.getAsJsonObject("demoUser"));
        evaluations.addAll(J.list(cat.get("goodsEvaluations")));
    }

    private void indexCats(JsonArray a, int parent) {
        for (JsonObject c : J.list(a)) {
            int id = J.i(c, "catId");
            cats.put(id, c);
            parentCat.put(id, parent);
            c.addProperty("parentId", parent);
            indexCats(c.getAsJsonArray("child"), id);
        }
    }

    private void seedDemo(JsonObject d) {
        User u = newUser(J.s(d, "phone"), J.s(d, "password"));
        u.nickName = J.s(d, "nickName");
        fund(u, J.d(d, "balance"), "充值", "");
        addPoints(u, J.i(d, "points"), "注册赠送");
        addAddress(u, d.getAsJsonObject("address"));
        for (JsonObject o : J.list(d.get("orders"))) {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonElement e : o.getAsJsonArray("goods")) {
                items.add(item(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsInt(), true));
            }
            JsonObject order = newOrder(u, J.s(o, "orderCode"), items, u.addresses.get(0), o.has("payType") ? J.s(o, "payType") : "0", null, 0);
            if (J.i(order, "payStatus") == 11) order.addProperty("payCountdown", 1800);
            if (J.i(o, "status") != 1) setStatus(order, J.i(o, "status"));
        }
        for (JsonObject o : J.list(d.get("laundry"))) {
            JsonObject order = newLaundryOrder(u, J.s(o, "orderCode"), u.addresses.get(0), today(0), "09:00-12:00");
            for (JsonElement e : o.getAsJsonArray("goods")) {
                addLaundryGoods(order, e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsInt());
            }
            setLaundryStatus(order, J.i(o, "status"));
        }
        for (JsonObject c : J.list(d.get("consults"))) {
            JsonObject g = goods.get(J.s(c, "goodsId"));
            consults.add(J.o("goodsId", J.s(g, "goodsId"), "goodsName", J.s(g, "goodsName"), "defaultImgs", J.s(g, "defaultImgs"), "userId", u.id,
                    "question", J.s(c, "question"), "addTime", now(), "qNickName", u.nickName, "answer", J.s(c, "answer"), "answerTime", now(),
                    "aNickName", J.s(c, "aNickName")));
        }
    }

    String next() {
        return String.valueOf(++seq);
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String today(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    User newUser(String phone, String password) {
        User u = new User();
        u.id = next();
        u.phone = phone;
        u.password = password;
        u.token = token();
        u.nickName = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        users.put(u.id, u);
        phones.put(phone, u);
        return u;
    }

    User user(Req r) {
        return users.get(r.uid());
    }

    /** Test set-up: an account's pay password (as the app sends it) and its answer to one security question. */
    public void setPaySecurity(String phone, String payPassword, String questId, String answer) {
        User u = phones.get(phone);
        u.payPwd = payPassword;
        u.answers.clear();
        u.answers.put(questId, answer);
    }

    /** What the server holds for an account: balance, pay password, security answers, coupons, points. */
    public JsonObject account(String phone) {
        User u = phones.get(phone);
        return J.o("balance", u.balance, "payPwd", u.payPwd, "answers", u.answers, "coupons", u.coupons, "points", u.points);
    }

    /** The verification code that the server "sent" by SMS to this phone (printed on stdout). */
    public String code(String phone) {
        return codes.get(phone);
    }

    /** The avatar image that this phone's account shows now (an uploaded one once it uploaded). */
    public byte[] avatar(String phone) {
        return phones.containsKey(phone) ? images.get(phones.get(phone).portrait) : null;
    }

    void sendCode(String phone) {
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, c);
        // No SMS is sent here: the code is only stored per phone and printed on stdout, where a
        // run or a test can read it through code().
        System.out.println("code for " + phone + ": " + c);
    }

    boolean codeOk(String phone, String c) {
        return !c.isEmpty() && c.equals(codes.get(phone));
    }

    void addPoints(User u, int n, String why) {
        u.points += n;
        u.pointLog.add(0, J.o("dateText", today(0), "addTime", now(), "getPoints", (n >= 0 ? "+" : "") + n, "eventDescription", why));
    }

    /** A wallet movement: the statement row says money in (action 2) or out (action 1), what for and which order. */
    void fund(User u, double amount, String title, String orderCode) {
        u.balance = J.money(u.balance + amount);
        u.funds.add(0, J.o("aid", next(), "taskId", orderCode, "logTitle", orderCode.isEmpty() ? "账户" + title : "订单" + orderCode, "title", title,
                "time", now(), "amount", String.format("%.2f", Math.abs(amount)), "action", amount >= 0 ? 2 : 1, "actionName", amount >= 0 ? "收入" : "支出"));
    }

    JsonObject addAddress(User u, JsonObject a) {
        JsonObject cell = cells.get(J.s(a, "cellId"));
        JsonObject addr = J.o("id", next(), "name", J.s(a, "name"), "tel", J.s(a, "tel"), "addr", J.s(a, "addr"), "cellId", J.s(a, "cellId"),
                "isDefault", u.addresses.isEmpty() || "1".equals(J.s(a, "isDefault")) ? "1" : "0");
        if (cell != null) {
            addr.add("cellName", cell.get("cellName"));
            addr.add("areaId", cell.get("areaId"));
            addr.add("cityId", cell.get("CityId"));
            addr.add("provinceId", cell.get("ProvinceId"));
            addr.add("supportService", cell.get("supportService"));
        }
        if ("1".equals(J.s(addr, "isDefault"))) for (JsonObject o : u.addresses) o.addProperty("isDefault", "0");
        u.addresses.add(addr);
        return addr;
    }

    JsonObject couponTemplate(String code) {
        for (JsonObject t : J.list(cat.get("coupons"))) if (J.s(t, "code").equalsIgnoreCase(code)) return t;
        return null;
    }

    /** A user's own invitation code, as the invite page shows it. */
    static String inviteCode(User u) {
        return "I" + u.id;
    }

    /** The invitation code of the account with this phone. */
    public String inviteCode(String phone) {
        return inviteCode(phones.get(phone));
    }

    JsonObject giveCoupon(User u, String code) {
        for (JsonObject t : J.list(cat.get("coupons"))) {
            if (J.s(t, "code").equalsIgnoreCase(code)) {
                JsonObject c = t.deepCopy();
                long now = System.currentTimeMillis() / 1000;
                c.addProperty("couponId", next());
                c.addProperty("seriesNumber", J.s(t, "code"));
                c.add("couponCategory", t.get("couponType"));
                c.addProperty("startValidTime", now);
                c.addProperty("endValidTime", now + 30 * 86400L);
                c.addProperty("status", 1);
                c.addProperty("couponStatus", 0);
                c.addProperty("useStatus", 0);
                u.coupons.add(c);
                return c;
            }
        }
        return null;
    }

    JsonObject coupon(User u, String couponId) {
        for (JsonObject c : u.coupons) if (J.s(c, "couponId").equals(couponId) && J.i(c, "useStatus") == 0) return c;
        return null;
    }

    List<JsonObject> usableCoupons(User u, double amount, boolean service) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : u.coupons) {
            int t = J.i(c, "couponType");
            if (J.i(c, "useStatus") == 0 && amount >= J.d(c, "useInMinMoney") && (service ? t == 4 : t == 2 || t == 3)) out.add(c);
        }
        return out;
    }

    double deliveryFee(double goodsFee) {
        return goodsFee == 0 || goodsFee >= J.d(cat, "freeDeliveryLimit") ? 0 : J.d(cat, "deliveryFee");
    }

    LinkedHashMap<String, int[]> cart(String key) {
        if (!carts.containsKey(key)) carts.put(key, new LinkedHashMap<String, int[]>());
        return carts.get(key);
    }

    /** Test set-up: a new account (phone, password) with the demo's address in this community, a balance and a pay password as the app sends it (null: none). */
    public synchronized void addShopper(String phone, String password, String cellId, double balance, String payPassword) {
        User u = newUser(phone, password);
        if (balance > 0) fund(u, balance, "充值", "");
        u.payPwd = payPassword;
        JsonObject a = cat.getAsJsonObject("demoUser").getAsJsonObject("address").deepCopy();
        a.addProperty("cellId", cellId);
        addAddress(u, a);
    }

    /** What a cart holds (an account's by phone, else a device's by uuid): goods id => {amount, selected 1 or 0}. */
    public synchronized Map<String, int[]> cartOf(String phoneOrUuid) {
        User u = phones.get(phoneOrUuid);
        Map<String, int[]> copy = new LinkedHashMap<String, int[]>();
        for (Map.Entry<String, int[]> e : cart(u != null ? "u" + u.id : "g" + phoneOrUuid).entrySet()) copy.put(e.getKey(), e.getValue().clone());
        return copy;
    }

    /** An account's orders, the newest first. */
    public synchronized List<JsonObject> ordersOf(String phone) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject o : orders) if (J.s(o, "userId").equals(phones.get(phone).id)) list.add(o);
        return list;
    }

    JsonObject item(String goodsId, int num, boolean selected) {
        JsonObject g = goods.get(goodsId).deepCopy();
        g.addProperty("goodsAmount", num);
        g.add("goodsThumb", g.get("defaultImgs"));
        g.addProperty("isSelect", selected ? 1 : 0);
        g.addProperty("isCanEdit", 1);
        g.addProperty("goodsType", 0);
        g.add("totalMaxBuyNum", g.get("maxNum"));
        if (J.i(g, "storeAmount") < num) {
            g.addProperty("errCode", 20003);
            g.addProperty("error", "库存不足");
        }
        return g;
    }

    static double total(List<JsonObject> items) {
        double t = 0;
        for (JsonObject g : items) t += J.d(g, "currentPrice") * J.i(g, "goodsAmount");
        return J.money(t);
    }

    JsonObject newOrder(User u, String code, List<JsonObject> items, JsonObject addr, String payType, JsonObject coupon, double balanceUsed) {
        double goodsFee = total(items), fee = deliveryFee(goodsFee), off = coupon == null ? 0 : J.d(coupon, "couponMoney");
        JsonObject first = items.get(0);
        JsonObject o = J.o("orderCode", code, "userId", u.id, "orderType", 1, "goodsList", items, "goodsFee", goodsFee, "deliveryFee", fee,
                "couponMoney", off, "couponDesc", coupon == null ? "" : J.s(coupon, "couponDesc"), "accountBalance", balanceUsed,
                "money", J.money(Math.max(0, goodsFee + fee - off)), "paymentMethodType", Integer.parseInt(payType),
                "showPaymentMethodTxt", "1".equals(payType) ? "在线支付" : "货到付款", "payStatus", "1".equals(payType) ? 11 : -1,
                "consigneeName", J.s(addr, "name"), "consigneeTel", J.s(addr, "tel"), "consigneeCellName", J.s(addr, "cellName"),
                "consigneeAddr", J.s(addr, "addr"), "addTimeTxt", now(), "deliveryTimeType", 0, "deliveryTimeTxt", "立即送达",
                "arriveTimeTxt", "预计1小时内送达", "goodsId", J.s(first, "goodsId"), "goodsName", J.s(first, "goodsName"),
                "thumbPath", J.s(first, "defaultImgs"), "price", J.s(first, "currentPrice"), "trace", new JsonArray());
        o.addProperty("receivedMoney", J.money(J.d(o, "money") - balanceUsed));
        if (J.d(o, "receivedMoney") <= 0 && balanceUsed > 0) o.addProperty("payStatus", 12);
        setStatus(o, 1);
        orders.add(0, o);
        return o;
    }

    /** Places an order for the account with this phone to its first address, as a commit from the cart would:
     *  goods as id and amount pairs; payType "1" online (waiting for payment), else cash on delivery. Gives its code. */
    public synchronized String addOrder(String phone, String payType, Object... goodsAndAmounts) {
        User u = phones.get(phone);
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (int i = 0; i < goodsAndAmounts.length; i += 2) items.add(item(String.valueOf(goodsAndAmounts[i]), (Integer) goodsAndAmounts[i + 1], true));
        JsonObject o = newOrder(u, "S" + next(), items, u.addresses.get(0), payType, null, 0);
        if (J.i(o, "payStatus") == 11) o.addProperty("payCountdown", 1800);
        return J.s(o, "orderCode");
    }

    /** The goods order with this code as the server holds it (JSON text), or null. */
    public synchronized String order(String orderCode) {
        for (JsonObject o : orders) if (J.s(o, "orderCode").equals(orderCode) && !o.has("pOrderCode")) return o.toString();
        return null;
    }

    /** Publishes a discover post at the end of a category, as the shop's editors would. Gives its id. */
    public synchronized String addDiscoverPost(String catId, String title) {
        String id = "d" + next();
        cat.getAsJsonArray("discover").add(J.o("discoverId", id, "disCatId", catId, "discoverTitle", title, "discoverSubTitle", "",
                "discoverImg", "/img/" + id + ".png", "discoverUrl", "/web/discover-" + id, "userName", "小编", "userAvatar", "/img/avatar.png",
                "likeCount", "0", "commentCount", "0", "goods", new ArrayList<String>()));
        return id;
    }

    /** The discover post with this id as the server holds it (JSON text, its comments included), or null. */
    public synchronized String discoverPost(String id) {
        for (JsonObject d : J.list(cat.get("discover"))) if (J.s(d, "discoverId").equals(id)) return d.toString();
        return null;
    }

    /** Moves an order (goods or laundry) to another status, as the shop's staff and couriers would. */
    public void setOrderStatus(String orderCode, int status) {
        JsonObject o = find(orders, orderCode);
        if (o != null) setStatus(o, status);
        o = find(laundryOrders, orderCode);
        if (o != null) setLaundryStatus(o, status);
    }

    /** Sets a goods' current price, as the shop's staff would. */
    public void setPrice(String goodsId, double price) {
        goods.get(goodsId).addProperty("currentPrice", price);
    }

    /** Sets the statistics sending strategy that shop/strategy answers: 1 each record at once, 2 kept and sent every interval seconds, 3 kept and sent at the app's start. */
    public synchronized void setStrategy(int type, int interval) {
        cat.add("strategy", J.o("type", type, "interval", interval));
    }

    void setStatus(JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("statusTxt", STATUS.containsKey(status) ? STATUS.get(status) : String.valueOf(status));
        o.addProperty("isCanCancel", status <= 2 && J.i(o, "payStatus") != 12 ? 1 : 0);
        o.addProperty("isCanComment", status == 4 && !o.has("evaluated") ? 1 : 0);
        o.getAsJsonArray("trace").add(J.o("time", now(), "note", "订单状态：" + J.s(o, "statusTxt"), "avatar", "/img/courier.png"));
        if (status == 3 || status == 4) {// out with the courier, or delivered by him
            JsonObject c = cat.getAsJsonObject("courier");
            for (String k : COURIER) o.add(k, c.get(k));
        }
    }

    JsonObject newLaundryOrder(User u, String code, JsonObject addr, String date, String time) {
        JsonObject o = J.o("orderCode", code, "userId", u.id, "addTime", now(), "addTimeTxt", now(), "bookingDate", date, "bookingDateTxt", date,
                "bookingTimeTxt", time, "deliveryDateTxt", "", "deliveryTimeTxt", "", "goodsList", new JsonArray(), "goodsNum", 0, "money", 0, "price", "0", "goodsName", "洗衣服务",
                "thumbPath", "/img/l1.png", "consigneeName", J.s(addr, "name"), "consigneeTel", J.s(addr, "tel"),
                "consigneeCellName", J.s(addr, "cellName"), "consigneeAddr", J.s(addr, "addr"), "payStatus", 11, "trace", new JsonArray());
        setLaundryStatus(o, 1);
        laundryOrders.add(0, o);
        return o;
    }

    /** A laundry pickup booked for this account as soon as possible at its first address, as from another device; its code. */
    public synchronized String bookLaundry(String phone) {
        User u = phones.get(phone);
        return J.s(newLaundryOrder(u, "L" + next(), u.addresses.get(0), today(0), "尽快上门"), "orderCode");
    }

    /** The staff pick the clothes up and price them (goods id, count, ...): the order waits for the user's confirmation. */
    public synchronized void pickUpLaundry(String orderCode, Object... goodsAndCounts) {
        JsonObject o = find(laundryOrders, orderCode);
        for (int i = 0; i < goodsAndCounts.length; i += 2) addLaundryGoods(o, (String) goodsAndCounts[i], (Integer) goodsAndCounts[i + 1]);
        setLaundryStatus(o, 3);
    }

    /** This account's laundry orders as the server holds them (JSON), the newest first. */
    public synchronized List<String> laundryOrders(String phone) {
        List<String> out = new ArrayList<String>();
        for (JsonObject o : laundryOrders) if (J.s(o, "userId").equals(phones.get(phone).id)) out.add(o.toString());
        return out;
    }

    void addLaundryGoods(JsonObject order, String goodsId, int n) {
        JsonObject w = laundryGoods(goodsId);
        if (J.i(order, "goodsNum") == 0) order.addProperty("goodsName", J.s(w, "goodsName"));
        order.getAsJsonArray("goodsList").add(J.o("goodsId", J.s(w, "goodsId"), "goodsName", J.s(w, "goodsName"), "goodsAmount", n,
                "goodsThumb", J.s(w, "picUrl"), "currentPrice", J.d(w, "sellPrice"), "remark", "无"));
        order.addProperty("goodsNum", J.i(order, "goodsNum") + n);
        order.addProperty("money", J.money(J.d(order, "money") + n * J.d(w, "sellPrice")));
        order.addProperty("price", J.s(order, "money"));
    }

    void setLaundryStatus(JsonObject o, int status) {
        o.addProperty("status", status);
        // Statuses above 8 other than 99 all map to the last text in LAUNDRY_STATUS.
        o.addProperty("statusTxt", status == 99 ? "已取消" : LAUNDRY_STATUS[Math.min(status, 8)]);
        o.addProperty("isCanCancel", status == 1 ? 1 : 0);
        o.getAsJsonArray("trace").add(J.o("time", now(), "note", "洗衣订单：" + J.s(o, "statusTxt"), "avatar", "/img/courier.png"));
    }

    JsonObject laundryGoods(String id) {
        for (JsonObject c : J.list(cat.get("laundry"))) {
            for (JsonObject c2 : J.list(c.get("child"))) {
                for (JsonObject g : J.list(c2.get("goods"))) if (J.s(g, "goodsId").equals(id)) return g;
            }
        }
        return null;
    }

    static JsonObject find(List<JsonObject> list, String orderCode) {
        for (JsonObject o : list) if (J.s(o, "orderCode").equals(orderCode)) return o;
        return null;
    }

    /**
     * Images are not real pictures. Each unknown key gets a 16×16 PNG of one colour, whose hue
     * comes from the low 8 bits of the key's hashCode, and the result is cached in images so the
     * same key always returns the same bytes.
     */
    synchronized byte[] image(String key) {
        if (!images.containsKey(key)) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((key.hashCode() & 255) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            images.put(key, out.toByteArray());
        }
        return images.get(key);
    }
}
