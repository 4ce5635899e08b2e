/*
 * Holds an event name and its list of per-provider recorder settings, converted to and from JSON
 * with Gson. fromJSON catches any parse exception and returns null, so callers must check for
 * null.
 */
package com.velsavan.tracking.model.po;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TKEventModel {
    public String name;
    public List<TKEventRecorderModel> recorderGroup;

    // Create a named event with an empty recorder group.
    public TKEventModel(String name) {
        this.name = name;
        this.recorderGroup = new ArrayList<>();
    }

    String toJSON() {
        return new Gson().toJson(this);
    }

    public static TKEventModel fromJSON(String json) {
        try {
            return new Gson().fromJson(json, TKEventModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
