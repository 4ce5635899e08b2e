package com.velsavan.tracking.utils;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Converts event parameters to the Bundles the analytics SDKs take.
 */
public class JsonObjectUtils {

    public static Bundle toBundle(JsonObject params) {
        return toBundle(params, new Bundle());
    }

    /**
     * Puts each member of params into bundle: strings as strings, booleans as booleans, integral
     * numbers as long, other numbers as double, objects and arrays as their JSON text. JSON nulls
     * are left out; null params leave the bundle unchanged.
     */
    public static Bundle toBundle(JsonObject params, Bundle bundle) {
        if (params == null) {
            return bundle;
        }
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            if (!value.isJsonPrimitive()) {
                bundle.putString(key, value.toString());
                continue;
            }
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                bundle.putBoolean(key, primitive.getAsBoolean());
            } else if (primitive.isNumber()) {
                try {
                    bundle.putLong(key, Long.parseLong(primitive.getAsString()));
                } catch (NumberFormatException notIntegral) {
                    bundle.putDouble(key, primitive.getAsDouble());
                }
            } else {
                bundle.putString(key, primitive.getAsString());
            }
        }
        return bundle;
    }
}
