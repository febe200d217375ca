/*
 * Splits a multipart body on its boundary by plain string search. It reads the body as ISO-8859-1
 * so that each byte stays one char and uploaded file bytes come back unchanged. Only the name and
 * filename of each part are read, and the plain "q" pairs are added without URL decoding.
 */
package com.ixtemex.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request's parameters: query string, form or multipart body, and the plain "q" text of encrypted requests. */
final class Req {
    final Map<String, String> p = new HashMap<String, String>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final String host, path;

    Req(HttpExchange ex) {
        host = "http://" + ex.getRequestHeaders().getFirst("Host");
        path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body;
        try {
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (type.contains("multipart/form-data")) {
            for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int split = part.indexOf("\r\n\r\n");
                int at = part.indexOf("name=\"");
                if (split < 0 || at < 0) continue;
                String name = part.substring(at + 6, part.indexOf('"', at + 6));
                byte[] value = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, split).contains("filename=")) files.put(name, value);
                else p.put(name, new String(value, StandardCharsets.UTF_8));
            }
        } else if (type.contains("urlencoded")) {
            form(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        for (String kv : s("q").split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(kv.substring(0, i), kv.substring(i + 1));
        }
    }

    private void form(String text) {
        if (text == null) return;
        for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    int i(String k, int def) {
        try {
            return Integer.parseInt(s(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String uid() {
        return p.containsKey("uid") ? s("uid") : s("userId");
    }

    int page() {
        return Math.max(1, i("page", 1));
    }

    int size() {
        for (String k : new String[]{"limit", "pageSize", "pageNumber", " pageNumber"}) {
            if (i(k, 0) > 0) return i(k, 0);
        }
        return 16;
    }
}
