/*
 * Registers the account routes on the server, each reading request fields through Req and changing
 * the shared State's users, phones, codes, addresses and coupons. Routes wrapped in auth receive
 * the caller's user and otherwise answer error 2. The other routes look the user up by phone or
 * token themselves. A verification code is removed after a successful registration, or after a
 * password reset that sets a password, so it serves one such use. account() builds the common
 * login payload and copies location ids from addresses marked default. Address updates re-add the
 * merged copy through addAddress, then move it from the end back to its old index so the list
 * order stays the same.
 */
package com.ixtemex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Accounts (codes, register, login, passwords, phone), profile, addresses, coupons, points, invite code, feedback, push. */
final class UserHandlers {

    static void register(StubServer srv) {
        final State s = srv.state;
        srv.on(r -> {
            String phone = r.s("phoneNumber");
            State.User u = s.phones.get(phone);
            if (!phone.matches("1\\d{10}")) return J.err(101, "手机号码格式不正确");
            if ("1".equals(r.s("type")) && u != null && u.password != null) return J.err(102, "该手机号已注册，请直接登录");
            if ("2".equals(r.s("type")) && u == null) return J.err(103, "该手机号尚未注册");
            s.sendCode(phone);
            return J.ok(null);
        }, "/vcode/get");
        srv.on(r -> {
            String phone = r.s("phoneNumber");
            if (!s.codeOk(phone, r.s("vCode"))) return J.err(10201, "验证码错误");
            if (s.phones.containsKey(phone)) return J.err(102, "该手机号已注册，请直接登录");
            if (r.s("password").length() < 6) return J.err(104, "密码至少6位");
            State.User u = s.newUser(phone, r.s("password"));
            s.codes.remove(phone);
            // with an invitation code (ground-code registration) the coupon waits to be taken on the result page
            boolean invited = !r.s("inviteCode").trim().isEmpty();
            JsonObject a = account(s, u), c = invited ? s.couponTemplate(J.s(s.cat, "regCoupon")) : s.giveCoupon(u, J.s(s.cat, "regCoupon"));
            a.addProperty("regType", invited ? 2 : 1);
            if (c != null) {
                a.add("coupon", J.o("amount", J.s(c, "couponMoney"), "discount", J.s(c, "couponDesc"),
                        "couponTxt", invited ? "领取" + J.s(c, "couponMoney") + "元优惠券" : J.s(c, "useLimitTxt")));
                a.add("couponTips", J.o("regCouponTxt", (invited ? "好友邀请您，送您" : "注册成功，送您") + J.s(c, "couponMoney") + "元优惠券",
                        "remindTxt", invited ? "领取后放入您的账户" : "已放入您的账户"));
            }
            return J.ok(a);
        }, "/user/reg");
        srv.on(r -> {
            String phone = r.s("phoneNumber");
            if (!s.codeOk(phone, r.s("vCode"))) return J.err(10201, "验证码错误");
            State.User u = s.phones.get(phone);
            boolean isNew = u == null;
            if (isNew) u = s.newUser(phone, null);
            if (!r.s("nickname").isEmpty()) u.nickName = r.s("nickname");
            u.token = s.token();
            JsonObject addr = s.addAddress(u, J.o("name", r.s("nickname"), "tel", phone, "cellId", r.s("cellId"), "addr", r.s("address"), "isDefault", "1"));
            JsonObject a = account(s, u);
            a.addProperty("isNew", isNew ? "1" : "0");
            a.add("addrId", addr.get("id"));
            return J.ok(a);
        }, "/user/fastOrderReg");
        srv.on(r -> {
            State.User u = s.phones.get(r.s("loginName"));
            if (u == null || u.password == null || !u.password.equals(r.s("loginPwd"))) return J.err(1, "用户名或密码错误");
            u.token = s.token();
            return J.ok(account(s, u));
        }, "/user/login");
        srv.on(r -> {
            State.User u = s.user(r);
            return u == null || !u.token.equals(r.s("token")) ? J.err(2, "登录已失效，请重新登录") : J.ok(account(s, u));
        }, "/user/autoLogin");
        srv.on(r -> {
            State.User u = s.phones.get(r.s("phoneNumber"));
            if (!s.codeOk(r.s("phoneNumber"), r.s("vCode"))) return J.err(10201, "验证码错误");
            if (u == null) return J.err(103, "该手机号尚未注册");
            if (r.p.containsKey("password")) {
                if (r.s("password").length() < 6) return J.err(104, "密码至少6位");
                u.password = r.s("password");
                s.codes.remove(u.phone);
            }
            return J.ok(account(s, u));
        }, "/user/resetPwd");
        srv.on(srv.auth((r, u) -> {
            if (!r.s("oldPassword").equals(u.password == null ? u.phone : u.password)) return J.err(1, "原密码错误");
            if (r.s("password").length() < 6) return J.err(104, "密码至少6位");
            u.password = r.s("password");
            return J.ok(account(s, u));
        }), "/user/modifyPwd");
        srv.on(srv.auth((r, u) -> J.ok(J.o("nickName", u.nickName, "portraitURL", u.portrait, "sex", u.sex, "birthday", u.birthday, "phoneNumber", u.phone))), "/user/userInfo");
        srv.on(srv.auth((r, u) -> {
            if (r.p.containsKey("nickName")) {
                if (r.s("nickName").trim().isEmpty()) return J.err(1, "昵称不能为空");
                u.nickName = r.s("nickName");
            }
            u.sex = r.i("sex", u.sex);
            if (r.p.containsKey("birthday")) u.birthday = r.s("birthday");
            return J.ok(J.o("successStatus", "1", "getPointsTxt", "修改成功"));
        }), "/user/update");
        srv.on(srv.auth((r, u) -> {
            int[] n = new int[4];
            for (JsonObject o : s.orders) {
                if (!J.s(o, "userId").equals(u.id)) continue;
                for (int i = 0; i < 3; i++) if (OrderHandlers.inTab(o, String.valueOf(4 + i))) n[i]++;
            }
            for (JsonObject o : s.laundryOrders) if (J.s(o, "userId").equals(u.id) && J.i(o, "status") < 8) n[3]++;
            return J.ok(J.o("portraitURL", u.portrait, "balance", u.balance, "needPayNums", n[0], "needTakeNums", n[1], "needEvaluateNums", n[2],
                    "pendingPay", n[0], "pendingDelivery", n[1], "pendingReview", n[2], "totalPoints", u.points,
                    "couponNums", s.usableCoupons(u, Double.MAX_VALUE, false).size() + s.usableCoupons(u, Double.MAX_VALUE, true).size(),
                    "laundryUnfinishNums", n[3], "laundryOrderNums", count(s.laundryOrders, u)));
        }), "/user/getMyMessage", "/User/getTips");
        srv.on(srv.auth((r, u) -> {
            String phone = r.s("phoneNumber");
            if (r.s("oldMobile").isEmpty()) return s.codeOk(u.phone, r.s("captcha")) ? J.ok(null) : J.err(10201, "验证码错误");
            if (!s.codeOk(phone, r.s("captcha"))) return J.err(10201, "验证码错误");
            if (s.phones.containsKey(phone)) return J.err(102, "该手机号已被其他账号使用");
            s.phones.remove(u.phone);
            u.phone = phone;
            s.phones.put(phone, u);
            return J.ok(null);
        }), "/User/bindMobile");
        srv.on(srv.auth((r, u) -> {
            byte[] img = r.files.get("portrait");
            if (img == null || img.length == 0) return J.err(1, "请选择头像图片");
            u.portrait = "/img/u" + u.id + "-" + s.next() + ".png";
            s.images.put(u.portrait, img);
            return J.ok(J.o("successStatus", "1", "getPointsTxt", "头像上传成功"));
        }), "/user/portrait");
        srv.on(srv.auth((r, u) -> J.ok(J.o("totalPoints", u.points, "count", u.pointLog.size(), "totalPage", (u.pointLog.size() + r.size() - 1) / r.size(),
                "list", J.slice(u.pointLog, r)))), "/User/getUserPointsList");
        srv.on(srv.auth((r, u) -> {
            s.addPoints(u, 5, "分享奖励");
            return J.ok(J.o("successStatus", "1", "getPointsTxt", "分享成功，获得5积分"));
        }), "/User/userShare");
        srv.on(srv.auth((r, u) -> J.ok(J.o("total", u.addresses.size(), "list", u.addresses))), "/addr/lst");
        srv.on(srv.auth((r, u) -> {
            String bad = badAddress(s, r);
            return bad != null ? J.err(1, bad) : J.ok(J.s(s.addAddress(u, J.G.toJsonTree(r.p).getAsJsonObject()), "id"));
        }), "/addr/add");
        srv.on(srv.auth((r, u) -> {
            int i = indexOf(u, r.s("addrId"));
            String bad = i < 0 ? "地址不存在" : badAddress(s, r);
            if (bad != null) return J.err(1, bad);
            JsonObject old = u.addresses.remove(i), merged = old.deepCopy();
            for (String k : new String[]{"name", "tel", "addr", "cellId", "isDefault"}) if (r.p.containsKey(k)) merged.addProperty(k, r.s(k));
            JsonObject n = s.addAddress(u, merged);
            n.add("id", old.get("id"));
            u.addresses.add(i, u.addresses.remove(u.addresses.size() - 1));
            return J.ok(null);
        }), "/addr/update");
        srv.on(srv.auth((r, u) -> {
            int i = indexOf(u, r.s("addrId"));
            if (i < 0) return J.err(1, "地址不存在");
            u.addresses.remove(i);
            if (!u.addresses.isEmpty() && indexOf(u, null) < 0) u.addresses.get(0).addProperty("isDefault", "1");
            return J.ok(null);
        }), "/addr/del");
        srv.on(srv.auth((r, u) -> {
            for (JsonObject c : u.coupons) if (J.s(c, "seriesNumber").equalsIgnoreCase(r.s("sNumber").trim())) return J.err(2, "您已领取过该优惠券");
            return s.giveCoupon(u, r.s("sNumber").trim()) == null ? J.err(1, "优惠券码无效") : J.ok(null);
        }), "/Coupon/add");
        srv.on(srv.auth((r, u) -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            String tab = r.s("couponType");
            for (JsonObject c : u.coupons) {
                int t = J.i(c, "couponType");
                if ("2".equals(tab) ? t == 4 : "3".equals(tab) ? t == 5 : t == 2 || t == 3) list.add(c);
            }
            list.sort((x, y) -> J.i(x, "useStatus") - J.i(y, "useStatus")); // usable first, then the used ones
            return J.ok(J.paged(list, r));
        }), "/Coupon/lst");
        srv.on(srv.auth((r, u) -> {
            String code = r.s("invitationCode").trim();
            State.User inviter = null;
            for (State.User o : s.users.values()) if (o != u && State.inviteCode(o).equalsIgnoreCase(code)) inviter = o;
            if (inviter == null) return J.err(1, "邀请码无效");
            for (JsonObject c : u.coupons) if (c.has("invitedBy")) return J.err(2, "您已领取过邀请优惠券");
            s.giveCoupon(u, J.s(s.cat, "regCoupon")).addProperty("invitedBy", State.inviteCode(inviter));
            s.giveCoupon(inviter, J.s(s.cat, "regCoupon")); // both sides get one, as the invite note says
            return J.ok(null);
        }), "/User/addCouponByInvitation");
        srv.on(srv.auth((r, u) -> {
            JsonObject c = s.cat.getAsJsonObject("inviteCode").deepCopy();
            c.addProperty("inviteCode", State.inviteCode(u));
            return J.ok(c);
        }), "/User/myInviteCode");
        srv.on(r -> J.ok(J.s(s.cat.getAsJsonObject("inviteCode"), "note")), "/User/inviteCodeNote");
        srv.on(r -> J.ok(J.o("isValid", r.s("idCard").matches("\\d{17}[\\dxX]") ? 1 : 0)), "/user/checkIdCard");
        srv.on(r -> {
            if (r.s("content").trim().isEmpty()) return J.err(1, "请输入反馈内容");
            s.feedback.add(J.o("userId", r.uid(), "type", r.s("type"), "content", r.s("content"), "time", State.now()));
            return J.ok(null);
        }, "/suggestion/add");
        srv.on(r -> {
            if (r.s("clientId").isEmpty()) return J.err(1, "clientId为空");
            s.pushClients.put(r.s("clientId"), s.user(r) == null ? "" : s.user(r).phone);
            return J.ok(null);
        }, "/Push/pushMsg");
    }

    static int count(List<JsonObject> list, State.User u) {
        int n = 0;
        for (JsonObject o : list) if (J.s(o, "userId").equals(u.id)) n++;
        return n;
    }

    static JsonObject account(State s, State.User u) {
        JsonObject a = J.o("userId", u.id, "token", u.token, "nickName", u.nickName, "phoneNumber", u.phone, "tips", "");
        for (JsonObject addr : u.addresses) {
            if ("1".equals(J.s(addr, "isDefault"))) {
                for (String k : new String[]{"cellId", "cellName", "areaId", "cityId", "provinceId"}) a.add(k, addr.get(k));
            }
        }
        return a;
    }

    static String badAddress(State s, Req r) {
        if (r.s("name").trim().isEmpty() || r.s("addr").trim().isEmpty()) return "请填写收货人和详细地址";
        if (!r.s("tel").matches("1\\d{10}")) return "手机号码格式不正确";
        return s.cells.containsKey(r.s("cellId")) ? null : "请选择小区";
    }

    static int indexOf(State.User u, String id) {
        for (int i = 0; i < u.addresses.size(); i++) {
            JsonObject a = u.addresses.get(i);
            if (id == null ? "1".equals(J.s(a, "isDefault")) : J.s(a, "id").equals(id)) return i;
        }
        return -1;
    }
}
