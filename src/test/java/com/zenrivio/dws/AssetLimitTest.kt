/*
 * Stores an asset-limit list on the CloudStandIn server, publishes EventGetAssetLimit with a
 * LiveData, and waits for the result bundle. The bundle must report SUCCESS and carry the server's
 * JSON as its response string. The email limit's maximum of 5 is read back from that string.
 */
package com.zenrivio.dws

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.identity.event.EventGetAssetLimit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/**
 * The identity dashboard card's asset-limit question, answered by ActionGetAssetLimit from the
 * Einstein service.
 */
@RunWith(RobolectricTestRunner::class)
class AssetLimitTest {

    @Test
    fun assetLimitsComeFromTheEinsteinService() {
        val server = CloudStandIn.start()
        server.reset()
        server.store()["einstein/asset_limits"] = JSONArray()
            .put(JSONObject().put("type", "email").put("used", 2).put("maximum", 5)).toString()
        val data = MutableLiveData<Bundle>()
        EventGetAssetLimit(data).publish()
        val deadline = System.currentTimeMillis() + 10000
        // Loops until the LiveData is set or ten seconds pass, idling the main looper each round
        // so posted values are delivered.
        while (data.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("SUCCESS", data.value!!.getString("status"))
        val limit = JSONObject(data.value!!.getString("response")!!).getJSONArray("asset_limits").getJSONObject(0)
        assertEquals(5, limit.getInt("maximum"))
    }
}
