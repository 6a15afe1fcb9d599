package com.zenrivio.sdk.dws.ids

/**
 * Class to hold sensitive breach details response
 */
class SensitiveBreachDetailsResponse(responseHeader: ResponseHeader) :
    BreachDetailBase(responseHeader) {

    /**
     * Starts empty, so a response with no added entries reports an empty list, never null.
     */
    private val mSensitiveBreachInfo: MutableList<BreachDetails> = mutableListOf()

    /**
     * Adds a sensitive breach details to the list
     */
    fun add(aBreachDetails: BreachDetails) {
        mSensitiveBreachInfo.add(aBreachDetails)
    }

    /**
     * Provides all the sensitive breach details available in this response
     */
    val sensitiveBreachInfo: List<BreachDetails>
        get() = mSensitiveBreachInfo
}
