/*
 * Shared by every FTM action: it executes a Retrofit call synchronously, turns the outcome into a
 * Bundle posted to the caller's LiveData, and returns whether it succeeded so that an action can
 * record its fetch time.
 */
package com.zenrivio.financialtrasactionmonitoring.action

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import retrofit2.Call

/**
 * Runs an FTM backend call on the action's thread and posts its outcome into [liveData] in the
 * form the view models read: status "SUCCESS" with "response" (the reply body as JSON, "{}" when
 * it has none), or status "FAILURE" with "error_code" and "error_msg". Returns true on success.
 */
internal fun <T> postFtmCallResult(tag: String, call: Call<T>, liveData: MutableLiveData<Bundle>): Boolean {
    return try {
        // execute blocks the calling thread until a reply or a failure, which is why postValue,
        // not setValue, carries the result back.
        val response = call.execute()
        if (response.isSuccessful) {
            val body = response.body()
            liveData.postValue(
                bundleOf("status" to "SUCCESS", "response" to (if (body == null) "{}" else Gson().toJson(body)))
            )
            true
        } else {
            McLog.d(tag, "failed: ${response.code()}")
            liveData.postValue(
                bundleOf("status" to "FAILURE", "error_code" to response.code().toString(), "error_msg" to response.message())
            )
            false
        }
    } catch (e: Exception) {
        McLog.d(tag, "failed: ${e.message}")
        // Exceptions such as a timeout get error_code "1001"; a null exception message is sent as
        // the text "null".
        liveData.postValue(bundleOf("status" to "FAILURE", "error_code" to "1001", "error_msg" to e.message.toString()))
        false
    }
}
