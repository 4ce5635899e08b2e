/*
 * Wraps SimpleHTTP: the request object is sent as its JSON text, and Gson parses the response body
 * into a JsonElement.
 */
package com.velsavan.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.core.network.SimpleHTTP;

import java.io.IOException;

/**
 * Posts JSON and parses the JSON answer.
 */
public class JsonHttpClient {
    private static final JsonHttpClient instance = new JsonHttpClient();

    public static JsonHttpClient getInstance() {
        return instance;
    }

    public JsonElement post(String url, JsonObject request) throws IOException {
        // A status outside 2xx surfaces as SimpleHTTP's IOException.
        return JsonParser.parseString(SimpleHTTP.postJsonToUrl(request.toString(), url));
    }
}
