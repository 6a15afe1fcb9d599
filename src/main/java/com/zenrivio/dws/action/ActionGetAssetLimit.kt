/*
 * Answers an asset-limit event off the main thread. It injects its dependencies, asks
 * EinsteinRepository for the limits in the shared Identity scope, and posts the outcome to the
 * event's live data as a status bundle.
 */
package com.zenrivio.dws.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.dws.einstein.EinsteinRepository
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Answers EventGetAssetLimit (the identity dashboard card): the plan's asset limits from the
 * Einstein service, as status "SUCCESS" with "response" (the limits' JSON), or "FAILURE" with
 * "error_code" and "error_msg".
 */
class ActionGetAssetLimit(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    /**
     * Filled in by the inject call in run, so it must not be read before that call.
     */
    @Inject
    lateinit var repository: EinsteinRepository

    @Inject
    @field:Named("Identity")
    lateinit var coroutineScope: CoroutineScope

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).appComponents.inject(this)
        // The repository call blocks on the network, so it runs in the Identity scope rather than
        // on the caller's thread.
        coroutineScope.launch {
            repository.getAssetLimit().onSuccess {
                // postValue, not setValue, because this runs on a worker thread.
                liveData.postValue(bundleOf("status" to "SUCCESS", "response" to it))
            }.onFailure {
                // Failures that carry no Einstein code get "1001", the same code the repository
                // gives to thrown exceptions.
                val code = (it as? EinsteinRepository.EinsteinException)?.code ?: "1001"
                liveData.postValue(bundleOf("status" to "FAILURE", "error_code" to code, "error_msg" to it.message.toString()))
            }
        }
    }
}
