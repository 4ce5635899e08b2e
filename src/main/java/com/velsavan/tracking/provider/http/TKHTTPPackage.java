/*
 * Holds one queued HTTP tracking event: its URL, name, common parameters, event parameters and
 * creation time. Each JSON object is also kept as a string, because the parsed objects are
 * transient and are lost when the package is serialized. The getters reparse those strings on
 * first use after deserialization. getJson merges everything, plus runtime identifiers and the
 * production flag, into the request body.
 */
package com.velsavan.tracking.provider.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.tracking.manager.TKRuntimeProperties;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TKHTTPPackage implements Serializable {

    private String url;
    private String json;
    private String eventName;

    private String strCommonParam;
    private transient JsonObject commonParam;
    private String strParam;
    private transient JsonObject param;
    /**
     * Set once in the constructor, so it records when the package was created, not when it is
     * sent.
     */
    private Date timestamp;

    /**
     * Shared by all packages, so it is only used while holding its lock. It formats in the
     * device's default time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public String getEventName() {
        return eventName;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public String getJson() {
        try {
            // Copied so the added fields never pile up in the cached common parameters across
            // calls. Fields added below replace common keys of the same name; for example, a
            // common "userId" is overwritten.
            JsonObject fullJsonObj = getCommonParam().deepCopy();
            fullJsonObj.addProperty("adjustId", TKRuntimeProperties.getAdjustId());
            fullJsonObj.addProperty("userId", TKRuntimeProperties.getUserId());
            fullJsonObj.addProperty("isProduction", TKManager.getInstance().isProduction());
            fullJsonObj.add("parameters", getParam());
            fullJsonObj.addProperty("eventName", eventName);
            synchronized (dateFormat) {
                fullJsonObj.addProperty("timestamp", dateFormat.format(timestamp));
            }
            return fullJsonObj.toString();

        } catch (Exception ex) {
            // Any failure, such as stored text that is not a JSON object, yields "{}" instead of
            // an exception.
            return new JsonObject().toString();
        }
    }

    public JsonObject getCommonParam() {
        // the parsed object is transient, so rebuild it from the serialized string when needed
        if (commonParam == null){
            if (strCommonParam == null || strCommonParam.isEmpty()){
                commonParam = new JsonObject();
            } else {
                commonParam = new JsonParser().parse(strCommonParam).getAsJsonObject();
            }
        }
        return commonParam;
    }

    public JsonObject getParam() {
        if (param == null){
            if (strParam == null || strParam.isEmpty()){
                param = new JsonObject();
            } else {
                param = new JsonParser().parse(strParam).getAsJsonObject();
            }
        }
        return param;
    }

    public TKHTTPPackage(String url, String eventName, JsonObject commonParam, JsonObject param) {
        this.url = url;
        this.eventName = eventName;

        this.commonParam = commonParam;
        // commonParam and param must be non-null, or this throws. The live field keeps the
        // caller's reference, so later edits by the caller change it, but not the string saved for
        // serialization.
        this.strCommonParam = commonParam.toString();

        this.param = param;
        this.strParam = param.toString();

        timestamp = new Date();
    }
}
