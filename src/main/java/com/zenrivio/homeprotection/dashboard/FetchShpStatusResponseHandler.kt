/*
 * Handles the reply to a home protection status request: the JSON text in the bundle's "data"
 * entry is parsed with Gson and copied into the card builder's appStateManager, and a
 * connection-status analytics event is sent for what was found.
 * HomeProtectionDashboardCardBuilderImpl creates one handler per request and attaches it as a
 * forever observer on that request's live data.
 */
package com.zenrivio.homeprotection.dashboard

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.google.gson.GsonBuilder
import com.zenrivio.homeprotection.model.FetchProfileResponse

// Stores the SHP profile delivered through the live data and reports the connection status
internal class FetchShpStatusResponseHandler( private val builder: HomeProtectionDashboardCardBuilderImpl,
    private val liveData: MutableLiveData<Bundle>
) : (Bundle?) -> Unit {
    
    override fun invoke(bundle: Bundle?) {
        handleFetchResponse(bundle)
    }

    private fun handleFetchResponse(bundle: Bundle?){
        // A null bundle or entry becomes the text "null" through toString, which lacks the quoted
        // data key, so such a reply changes no state.
        val data = bundle?.getString("data").toString()
        if (((data.length > 0) && data.contains("\"data\""))) {
            // This time drives the three-second limit on new requests in buildProtectionMenuCard.
            builder.appStateManager.shpProfileAPIFetchTime = System.currentTimeMillis()
            val profileResponse: FetchProfileResponse = GsonBuilder().create()
                .fromJson(data, FetchProfileResponse::class.java)

            if (data.contains("\"shp_agent_status\"")) {
                // Any status other than exactly "OFF", for example "ON" or "off", counts as on.
                builder.appStateManager.isHomeProtectionOn =
                    profileResponse.fetchProfileData.shpAgentStatus != "OFF"
                if(builder.appStateManager.isHomeProtectionOn){
                    builder.trackConnectionStatus("enabled")
                }
                else {
                    builder.trackConnectionStatus("disabled")
                }
            }
            // Setup counts as complete whenever router_id appears anywhere in the raw text,
            // whatever its value.
            builder.appStateManager.isHomeProtectionSetUpCompleted = data.contains("\"router_id\"")

            if (data.contains("\"router_id\"")) {
                builder.appStateManager.setShpRouterId(profileResponse.fetchProfileData.routerId)
            }
            if(!builder.appStateManager.isHomeProtectionSetUpCompleted){
                builder.trackConnectionStatus("not_paired")
            }
        }
        liveData.removeObserver { }
    }

}
