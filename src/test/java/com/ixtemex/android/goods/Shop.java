package com.ixtemex.android.goods;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtemex.android.Backend;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Reads what the backend replacement now holds, through its own paths. */
final class Shop {

	/** The answer's data of a path called with name, value pairs. */
	static JsonObject get(String path, String... params) throws Exception {
		StringBuilder url = new StringBuilder("http://127.0.0.1:" + Backend.start().port() + "/api/" + path + "?");
		for (int i = 0; i < params.length; i += 2) {
			url.append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8")).append('&');
		}
		try (InputStream in = new URL(url.toString()).openStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
		}
	}
}
