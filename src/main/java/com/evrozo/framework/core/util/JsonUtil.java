/*
 * Wraps one shared Gson instance for object-to-JSON conversion and back. The two fromJson methods
 * turn a parse failure into null instead of an exception.
 */
package com.evrozo.framework.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson conversions; text that does not parse gives null.
 */
public class JsonUtil {

    /**
     * A single Gson instance is reused because Gson keeps no per-call state and can be shared
     * across threads.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static String toJson(Object src, Type type) {
        return GSON.toJson(src, type);
    }

    /**
     * Gson also gives null for null or empty input, so callers must handle null in either case.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, TypeToken<?> token) {
        try {
            return (T) GSON.fromJson(json, token.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
