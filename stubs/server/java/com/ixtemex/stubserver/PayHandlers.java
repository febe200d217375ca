/*
 * Serves the wallet endpoints entirely from the in-memory State rather than a real payment
 * backend. The SMS step only stores a six-digit code, which State prints on stdout. Each passed
 * check puts a random token in payTokens, and the password, identity and answer steps accept only
 * a token that maps to the same user.
 */
package com.ixtemex.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** The pay system (wallet): balance, statement, SMS check, pay password, security questions; each step hands out a token for the next. */
final class PayHandlers {

    static void register(StubServer srv) {
        final State s = srv.state;
        srv.on(srv.auth((r, u) -> J.ok(J.o("accountStatus", payStatus(u), "money", u.balance))), "/Account/query");
        srv.on(srv.auth((r, u) -> {
            s.sendCode(u.phone);
            return J.ok(J.o("message", "验证码已发送至" + u.phone.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2"), "token", token(s, u)));
        }), "/Account/verifyMobile");
        srv.on(srv.auth((r, u) -> s.codeOk(u.phone, r.s("verifyCode")) ? J.ok(J.o("token", token(s, u))) : J.err(10201, "验证码错误")), "/Account/verifyCode");
        srv.on(srv.auth((r, u) -> {
            if (!u.id.equals(s.payTokens.get(r.s("token")))) return J.err(3, "验证已过期，请重新验证");
            return setPassword(s, r, u);
        }), "/Account/newPassword", "/Account/modifyPasswordByQuest");
        srv.on(srv.auth((r, u) -> r.s("safePassword").equals(u.payPwd) ? J.ok(J.o("token", token(s, u))) : J.err(1, "支付密码错误")), "/Account/verifyPassword");
        srv.on(srv.auth((r, u) -> r.s("oldSafePassword").equals(u.payPwd) ? setPassword(s, r, u) : J.err(1, "原支付密码错误")), "/Account/modifyByPassword");
        srv.on(r -> J.ok(J.o("quest", s.cat.get("questions"))), "/Account/getQuestList");
        srv.on(srv.auth((r, u) -> {
            if (!u.id.equals(s.payTokens.get(r.s("token")))) return J.err(3, "验证已过期，请重新验证");
            if (r.s("realName").trim().isEmpty() || !r.s("cardCode").matches("\\d{17}[\\dxX]")) return J.err(1, "请填写真实姓名和正确的身份证号");
            if (r.s("questId1").isEmpty() || r.s("answer1").trim().isEmpty()) return J.err(1, "请选择安全问题并填写答案");
            u.answers.clear();
            u.answers.put(r.s("questId1"), r.s("answer1"));
            if (!r.s("questId2").isEmpty()) u.answers.put(r.s("questId2"), r.s("answer2"));
            return J.ok(J.o("token", token(s, u)));
        }), "/Account/newUserInfo");
        srv.on(srv.auth((r, u) -> {
            if (u.answers.isEmpty()) return J.err(1, "您还没有设置安全问题");
            String id = u.answers.keySet().iterator().next();
            for (JsonObject q : J.list(s.cat.get("questions"))) {
                if (J.s(q, "questId").equals(id)) return J.ok(J.o("questId", id, "questText", J.s(q, "questText"), "token", token(s, u)));
            }
            return J.err(1, "安全问题不存在");
        }), "/Account/getSafeQuest");
        srv.on(srv.auth((r, u) -> {
            if (!u.id.equals(s.payTokens.get(r.s("token")))) return J.err(3, "验证已过期，请重新验证");
            Map.Entry<String, String> a = u.answers.isEmpty() ? null : u.answers.entrySet().iterator().next();
            return a != null && a.getValue().equals(r.s("answer").trim()) ? J.ok(J.o("token", token(s, u))) : J.err(1, "答案错误");
        }), "/Account/answerSafeQuest");
        srv.on(srv.auth((r, u) -> J.ok(J.o("count", u.funds.size(), "data", J.slice(u.funds, r)))), "/Account/fundList");
        srv.on(srv.auth((r, u) -> {
            for (JsonObject f : u.funds) if (J.s(f, "aid").equals(r.s("aid"))) return J.ok(J.o("data", f));
            return J.err(1, "记录不存在");
        }), "/Account/fundDetail");
    }

    /** 1 = a pay password is set, 2 = security questions set but no password yet, 3 = neither. */
    static int payStatus(State.User u) {
        return u.payPwd != null ? 1 : u.answers.isEmpty() ? 3 : 2;
    }

    static String token(State s, State.User u) {
        String t = s.token();
        s.payTokens.put(t, u.id);
        return t;
    }

    static JsonObject setPassword(State s, Req r, State.User u) {
        if (r.s("safePassword").isEmpty()) return J.err(1, "请输入支付密码");
        u.payPwd = r.s("safePassword");
        return J.ok(J.o("token", token(s, u)));
    }
}
