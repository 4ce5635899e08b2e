/*
 * Sends this tracking layer's events to Firebase Analytics. initWithModel accepts only a model
 * whose provider is "firebase", passes it to the superclass and fetches the analytics instance.
 * Each track method then copies the caller's JSON parameters into a Bundle, adds its own key and
 * logs one Firebase event. Run initWithModel first: until it succeeds, analytics is null and every
 * track call fails. Failures are logged under the "ztk" tag and returned as false, never thrown.
 */
package com.velsavan.tracking.provider.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.velsavan.core.LogTool;
import com.velsavan.tracking.model.bo.TKProvider;
import com.velsavan.tracking.model.po.TKEventRecorderModel;
import com.velsavan.tracking.model.po.TKProviderModel;
import com.velsavan.tracking.utils.JsonObjectUtils;

public class TKProviderFirebase extends TKProvider {
    /**
     * Set only by a successful initWithModel and null until then.
     */
    FirebaseAnalytics analytics;


    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////  Override  //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    //region  ------------------------< Create/Destroy >-------------------------
    //////////////////////////////////////////////////////////////////////////

    @Override
    public boolean initWithModel(Context context, TKProviderModel model) {
        // A null model, a null provider or any other name skips superclass initialisation and
        // returns false. The comparison is case-sensitive, so "Firebase" is rejected.
        if (model != null && model.provider != null && model.provider.equals("firebase")) {
            super.initWithModel(context, model);
            analytics = FirebaseAnalytics.getInstance(context);
            return true;
        }
        LogTool.e("ztk", "TKProviderFirebase initWithModel failed.");
        return false;
    }
    //endregion

    //region ---------------------< Standard Events >--------------------------

    @Override
    public boolean trackStandardLevelAchieved(TKEventRecorderModel recorderModel, int level, JsonObject param) {
        try {
            // The level is put after the caller's parameters are copied, so a caller entry with
            // the same key is overwritten. Any exception, including a null analytics before init,
            // is caught and turned into false.
            Bundle bundle = JsonObjectUtils.toBundle(param, new Bundle());
            bundle.putInt(FirebaseAnalytics.Param.LEVEL, level);
            analytics.logEvent(
                    FirebaseAnalytics.Event.LEVEL_UP,
                    bundle
            );
            return true;
        } catch (Exception ex) {
            LogTool.e("ztk", "trackStandardLevelAchieved failed with exception: " + ex.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean trackStandardTutorialBegin(TKEventRecorderModel recorderModel, String tutorialId, JsonObject param) {
        try {
            Bundle bundle = JsonObjectUtils.toBundle(param, new Bundle());
            // Uses the literal key "contentId" rather than a FirebaseAnalytics.Param constant, so
            // it is sent under exactly this name.
            bundle.putString("contentId", tutorialId);
            analytics.logEvent(
                    FirebaseAnalytics.Event.TUTORIAL_BEGIN,
                    bundle
            );
            return true;
        } catch (Exception ex) {
            LogTool.e("ztk", "trackStandardTutorialBegin failed with exception: " + ex.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean trackStandardTutorialComplete(TKEventRecorderModel recorderModel, String tutorialId, JsonObject param) {
        try {
            Bundle bundle = JsonObjectUtils.toBundle(param, new Bundle());
            bundle.putString("contentId", tutorialId);
            analytics.logEvent(
                    FirebaseAnalytics.Event.TUTORIAL_COMPLETE,
                    bundle
            );
            return true;
        } catch (Exception ex) {
            LogTool.e("ztk", "trackStandardTutorialComplete failed with exception: " + ex.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean trackStandardUnlockAchievement(TKEventRecorderModel recorderModel, String description, JsonObject param) {
        try {
            Bundle bundle = JsonObjectUtils.toBundle(param, new Bundle());
            // The description argument is what gets reported as the achievement id.
            bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, description);
            analytics.logEvent(
                    FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT,
                    bundle
            );
            return true;
        } catch (Exception ex) {
            LogTool.e("ztk", "trackStandardUnlockAchievement failed with exception: " + ex.getLocalizedMessage());
            return false;
        }
    }

    //endregion

    //region ---------------------< Custom Event >----------------------------

    @Override
    public boolean trackEvent(TKEventRecorderModel recorderModel, String eventName, JsonObject eventParams) {
        try {
            // The event name is forwarded as given, with no renaming or checking here.
            Bundle bundle = JsonObjectUtils.toBundle(eventParams, new Bundle());
            analytics.logEvent(
                    eventName,
                    bundle
            );
            return true;
        } catch (Exception ex) {
            LogTool.e("ztk", "trackEvent failed with exception: " + ex.getLocalizedMessage());
            return false;
        }
    }
    //endregion

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////  Getter/Setter  //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public String getSDKVersion() {
        // A fixed string reported as the SDK version; it is not read from the library.
        return "19.3.0";
    }

    @Override
    public String getProviderName() {
        // Matches the only provider value that initWithModel accepts.
        return "firebase";
    }
}
