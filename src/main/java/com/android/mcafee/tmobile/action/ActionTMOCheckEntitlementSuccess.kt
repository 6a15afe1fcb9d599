/*
 * Handles a successful entitlement check on the async action path. run injects the two state
 * holders, copies the response fields from the event data into them, and then reports the result.
 * getTMOAttributes must finish before sendTMOUSerAttributes, because the latter reads the carrier
 * id, feature type and entitlement id the former has just stored. When the trigger is a
 * subscription change to a different premium feature type, the stored CSID enrolment state is
 * cleared, and a new enrolment is requested for authenticated users.
 */
package com.android.mcafee.tmobile.action

import android.app.Application
import android.text.TextUtils
import com.android.mcafee.R
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.tmobile.dagger.TMobileComponentProvider
import com.android.mcafee.tmobile.event.EventGetTMOCsidEnrollment
import com.android.mcafee.tmobile.providers.ExternalDataProvider
import com.android.mcafee.tmobile.storage.ModuleStateManager
import com.android.mcafee.tmobile.ui.analytics.TMobileActionAnalytics
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import java.util.HashMap
import javax.inject.Inject

class ActionTMOCheckEntitlementSuccess : AndroidActionASync {
    @Inject
    lateinit var mModuleStateManager: ModuleStateManager

    @Inject
    lateinit var mExternalDataProvider: ExternalDataProvider

    constructor(application: Application, event: Event): super(application, event)

    fun getTMOAttributes(data: Map<String,Any>){
        var isSubscriptionChange = false
        // Used when the data has no trigger key; phone_validation never takes the
        // subscription-change path below.
        var trigger = "phone_validation"
        var oldFeatureType = ""

        if (data.containsKey("trigger")) {
            // The cast throws if the value is not a String or is null, and the same holds for each
            // cast below.
            trigger = data["trigger"] as String
        }

        if (trigger == "subscription_change") {
            isSubscriptionChange = true
            // Read before feature_type is stored below, so it still holds the previous value for
            // the comparison further down.
            oldFeatureType = mExternalDataProvider.TMobileFeatureType
        }

        // Reset first, so a response without feature_type leaves the user non-premium.
        mExternalDataProvider.isTMobilePremiumUser = false

        if (data.containsKey("carrier_id")) {
            mModuleStateManager.carrierId = data["carrier_id"] as String
        } 

        if (data.containsKey("feature_type")) {
            var featureType: String = data["feature_type"] as String
            mExternalDataProvider.setTMobileFeaturetype(featureType)
            // Premium means the value equals one of the three mma string resources; any other
            // value, including an empty one, is non-premium.
            if (featureType == application.resources.getString(R.string.mma)
                || featureType == application.resources.getString(R.string.mma_php) || featureType == application.resources.getString(R.string.mma_executive)) {
                mExternalDataProvider.isTMobilePremiumUser = true
            }
            else {
                mExternalDataProvider.isTMobilePremiumUser = false
            }
        }

        if (data.containsKey("encrypted_product_key")) {            
            mModuleStateManager.encryptedProductKey = data["encrypted_product_key"] as String
        } 

        if (data.containsKey("feature_name")) {
            mExternalDataProvider.setTMobileFeatureName(data["feature_name"] as String)
        } 
        if (data.containsKey("entitlement_id")) {
            mModuleStateManager.entitlementId = data["entitlement_id"] as String
        }

        if (isSubscriptionChange) {
            McLog.d(TAG, "oldFeatureType : ${oldFeatureType} newFeaturetype :  ${mExternalDataProvider.TMobileFeatureType}")
            // A premium plan change resets the CSID enrolment so it is requested again
            if (!TextUtils.isEmpty(oldFeatureType) && oldFeatureType != mExternalDataProvider.TMobileFeatureType && mExternalDataProvider.isTMobilePremiumUser ) {
                                
                // Example: an old type A and a new premium type B clear the three CSID flags and
                // empty the subscriber number, and the enrolment request is published only for an
                // authenticated user. An empty old type, as on a first check, or an unchanged type
                // skips all of this.
                mExternalDataProvider.setCsidEnrolementDone(false)
                mExternalDataProvider.setCsidEnrolementActive(false)
                mExternalDataProvider.setCsidProfileCreated(false)
                mModuleStateManager.subscriberNumber = ""

                if (mExternalDataProvider.isUserAuthenticated) {
                    EventGetTMOCsidEnrollment(trigger).publish()
                }
            }
        }        
        // Reported as entitled with the values as they are now stored, so it must run after every
        // field above is written.
        val actionCheckEntitlement: TMobileActionAnalytics = TMobileActionAnalytics("pps_check_entitlement",
                "pps_check_entitlement", null, null, null, trigger, 0,
                "verify_phone_number", null, "", "entitled", mModuleStateManager.carrierId,mExternalDataProvider.TMobileFeatureType)
        actionCheckEntitlement.publish()
    }

    /**
     * Injects the lateinit fields before anything reads them, then stores the event data, and only
     * afterwards reports the user attributes built from it.
     */
    override fun run() {
        (application as TMobileComponentProvider).getTMobileComponent().inject(this);
        super.run()
        McLog.d(TAG, "check entiltement response");
        McLog.d(TAG, "check entiltement response ${event.data}");
        getTMOAttributes(event.data);
        sendTMOUSerAttributes();
    }
    fun sendTMOUSerAttributes() {
        var attributeMap: HashMap<String, Any> = hashMapOf<String, Any>()
        attributeMap["userAttribute"] = "userAttribute";
        attributeMap["TMO_M1A_LicenseType"] =
            mExternalDataProvider.TMobileFeatureType;
        attributeMap["TMO_M1A_User_IsEligible"] =
            mExternalDataProvider.upsellEligibleStatus

        attributeMap["TMO_M1A_SIM_Operator"] = mModuleStateManager.carrierId
        // The entitlement id key is left out of the map entirely while none is stored.
        if (mModuleStateManager.entitlementId.length > 0) {
            attributeMap["user_entitlement_id"] = mModuleStateManager.entitlementId
        }
        attributeMap["product_registration_status"] = if (mExternalDataProvider.isUserAuthenticated) "registered" else "unregistered"
        SendAnalyticsEvent(attributeMap).publish();
    }

    companion object {
        private const val TAG = "ActionTMOCheckEntitlementSuccess"
    }
}
