/*
 * Base class for providers that post events to an HTTP endpoint. Each track method builds a
 * parameter object and queues a TKHTTPPackage on the shared TKHTTPPackageHandler. The package
 * carries the current URL and the common parameters. initWithModel prepares that handler, so it
 * must run before events are sent. Subclasses supply only the provider name. The model's prodUrl
 * or betaUrl is chosen by isProduction each time an event is queued.
 */
package com.velsavan.tracking.provider.http;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.safedk.android.utils.Logger;
import com.velsavan.tracking.model.bo.TKProvider;
import com.velsavan.tracking.model.po.TKEventRecorderModel;
import com.velsavan.tracking.model.po.TKProviderModel;
import com.velsavan.tracking.provider.http.ui.TKHTTPPackageQueueActivity;

public abstract class TKProviderHTTP extends TKProvider {

    private String url;

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////  Override  //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    protected TKProviderHTTP(){
    }

    ///////////////////////////////////////////////////////////////////////////
    //region  ------------------------< Create/Destroy >-------------------------
    //////////////////////////////////////////////////////////////////////////

    @Override
    public boolean initWithModel(Context context, TKProviderModel model) {
        super.initWithModel(context, model);
        TKHTTPPackageHandler.getInstance().initHandler();
        // Returns true whatever the model holds; unlike the Firebase provider, it does no name
        // check.
        return true;
    }
    //endregion

    //region ---------------------< Config >--------------------------
    @Override
    public boolean hasDebugView(){
        return true;
    }

    @Override
    public void showDebugView(Context context) {
        Intent intent = new Intent(context, TKHTTPPackageQueueActivity.class);
        startActivity(context, intent);
    }
    //endregion

    //region ---------------------< Standard Events >--------------------------
    @Override
    public boolean trackStandardLevelAchieved(TKEventRecorderModel recorderModel, int level, JsonObject param) {
        // The deep copy leaves the caller's object unchanged. The level is added afterwards, so it
        // replaces any existing "level" key. param must be non-null.
        JsonObject fullParam = param.deepCopy();
        fullParam.addProperty("level", level);

        sendHTTPEvent("level_achieved", fullParam);
        return true;
    }

    @Override
    public boolean trackStandardPurchase(TKEventRecorderModel recorderModel, float revenue, String currencyCode, JsonObject param) {
        JsonObject fullParam = param.deepCopy();
        // Revenue goes in as a number and the currency code as a string.
        fullParam.addProperty("revenue", revenue);
        fullParam.addProperty("currency", currencyCode);

        sendHTTPEvent("purchase", fullParam);
        return true;
    }
    //endregion

    //region ---------------------< Custom Event >---------------------------
    @Override
    public boolean trackEvent(TKEventRecorderModel recorderModel, String eventName, JsonObject eventParams) {
        // Passed without a copy; the package keeps this reference, so later changes by the caller
        // alter the queued live object.
        sendHTTPEvent(eventName, eventParams);
        return true;
    }
    //endregion

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////  Private Methods  //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    protected void sendHTTPEvent(String eventName, JsonObject parameters){
        // URL and common parameters are read when the event is queued, so a production/beta switch
        // affects only later events.
        TKHTTPPackageHandler.getInstance().addPackage(new TKHTTPPackage(getUrl(), eventName, getCommonParams(), parameters));
    }

    public static void startActivity(Context context, Intent intent) {
        // Logs a debug line first; a null intent then returns without starting anything.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////  Getter/Setter  //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public String getUrl(){
        // Chosen on every call, so the result follows the current production flag.
        if (isProduction()) {
            return this.getModel().prodUrl;
        } else {
            return this.getModel().betaUrl;
        }
    }

    @Override
    public String getSDKVersion() {
        return "3.2.2";
    }

    @Override
    abstract public String getProviderName();
}
