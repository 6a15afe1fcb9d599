/*
 * Sends a user's email and phone number to the settings API and reports the result through a
 * listener. The pair is turned into a JSON array string, wrapped in a Setting and RequestModel,
 * and sent with an asynchronous Retrofit call. Each path ends in one listener call: offline,
 * transport failure, or a response. Failures after the request is sent are also published as error
 * analytics.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice

import android.app.Application
import com.android.mcafee.network.okhttp.utils.OkhttpUtils
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Deprecated("This class is marked for deletion")
class LinkPhoneNumberServiceImpl @Inject constructor(
    private val application: Application,
    private val linkPhoneNumberApi: LinkPhoneNumberApi
) : LinkPhoneNumberService {

    companion object {
        internal const val TAG = "LinkPhoneNumber"
    }

    private fun buildPhoneNumberJson(phoneNumber: String, email: String): String {
        val serviceJsonArray = JSONArray()
        val serviceJson = JSONObject()

        try {
            serviceJson.put(
                "emailid",
                email
            )

            serviceJson.put(
                "phone",
                phoneNumber
            )


            serviceJsonArray.put(serviceJson)
        } catch (exp: JSONException) {
            McLog.e(TAG, "Exception forming key-value json")
        }

        return serviceJsonArray.toString()
    }


    /**
     * Publishes a REST_API-origin error event labelled "OTPService", carrying the URL, code,
     * message and serialized request.
     */
    internal fun reportError(api: String, code: String, error: String, request: String) {
        val location = ErrorActionAnalytics.ErrorOriginType.REST_API
        ErrorActionAnalytics(
            null,
            "OTPService",
            code,
            api,
            request,
            location, error
        ).publish()
    }


    /**
     * Gson serializes the JSON array as a plain string value, so the body looks like
     * {"settings":[{"setting":"[{\"emailid\":...}]","setting_id":...}]}.
     */
    override fun linkPhoneNumber(
        settingId: String,
        settingName: String,
        phoneNumber: String,
        email: String,
        appId: String,
        featrueName: String,
        listener: LinkPhoneNumberService.OnPhoneNumberLinkedListener
    ) {
        //Network check.
        if (!OkhttpUtils.isNetworkConnected(application)) {
            // Without a connection the call fails at once, with no request sent and no error
            // reported.
            listener.onPhoneNumberLinked(false)
            return
        }

        //getting service json to be sent to api.
        val setting = buildPhoneNumberJson(phoneNumber, email)

        //building request model data.
        val data = RequestModel(listOf(Setting(setting, settingId, settingName)))

        linkPhoneNumberApi.linkPhoneNumber(appId, featrueName, data).enqueue(object : Callback<Void?> {
            // The code is left empty; a throwable without a message is reported as "Internet
            // Failure".
            override fun onFailure(call: Call<Void?>, t: Throwable) {
                listener.onPhoneNumberLinked(false)
                this@LinkPhoneNumberServiceImpl.reportError(
                    call.request().url.toString(),
                    "",
                    t.message?: "Internet Failure",
                    Gson().toJson(data)
                )
            }

            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {

                // Only 204 counts as success, so a 200 response reaches the failure branch.
                if (response.code() == 204) {
                    //service success
                    listener.onPhoneNumberLinked(true)
                } else {
                    //service error
                    listener.onPhoneNumberLinked(false)
                    this@LinkPhoneNumberServiceImpl.reportError(
                        call.request().url.toString(),
                        "",
                        "Internet Failure",
                        Gson().toJson(data)
                    )
                }
                
                // Closes the response body so the connection is released; exceptions from closing
                // are ignored.
                if (response.isSuccessful) {
                    try {
                        response.raw().close()
                    } catch (e: Exception) {
                    }
                } else {
                    OkhttpUtils.closeErrorBody(response.errorBody())
                }

            }
        })
    }
}
