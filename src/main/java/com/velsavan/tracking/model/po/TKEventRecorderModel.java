package com.velsavan.tracking.model.po;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Settings one provider uses to record a single event. Only the fields that provider reads matter.
 */
public class TKEventRecorderModel implements Serializable {
    public String provider;
    public String eventToken; // used by providers such as adjust to store custom event tokens
    public int level; // used for level achieved only.

    String toJSON() {
        return new Gson().toJson(this);
    }

    /**
     * Returns null instead of throwing when the JSON cannot be parsed.
     */
    public static TKEventRecorderModel fromJSON(String json) {
        try {
            return new Gson().fromJson(json, TKEventRecorderModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
