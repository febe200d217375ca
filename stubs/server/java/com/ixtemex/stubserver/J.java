/*
 * Builds and reads the stub server's Gson replies: the status/errCode/error envelope, objects from
 * key/value pairs with null values dropped, readers giving "" or 0 for missing fields, one-based
 * paging, cent rounding and host prefixes for /img/, /web/ and /files/ paths.
 */
package com.ixtemex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** JSON helpers: building objects, the app's response envelope, paging and absolute URLs. */
final class J {
    static final Gson G = new Gson();

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject ok(Object data) {
        JsonObject o = o("status", 1, "errCode", 0, "error", "");
        if (data != null) o.add("data", G.toJsonTree(data));
        return o;
    }

    static JsonObject err(int code, String error) {
        return o("status", 0, "errCode", code, "error", error);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static List<JsonObject> list(JsonElement a) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    /** An order's trace steps, the newest first, as the trace list shows the current step on top. */
    static List<JsonObject> newestFirst(JsonObject order) {
        List<JsonObject> out = list(order == null ? null : order.get("trace"));
        java.util.Collections.reverse(out);
        return out;
    }

    static <T> List<T> slice(List<T> all, Req r) {
        int from = Math.min(all.size(), (r.page() - 1) * r.size());
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + r.size())));
    }

    static JsonObject paged(List<?> all, Req r) {
        return o("total", all.size(), "list", slice(all, r));
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonElement absolute(JsonElement e, String host) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue(), host));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), host));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("/(img|web|files)/.*")) {
            return new JsonPrimitive(host + e.getAsString());
        }
        return e;
    }
}
