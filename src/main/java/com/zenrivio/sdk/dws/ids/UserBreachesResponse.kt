package com.zenrivio.sdk.dws.ids

/**
 * Class to hold user breaches response
 */
class UserBreachesResponse(responseHeader: BreachDetailsResponseHeader) {

    /**
     * Mutable, so the header can be replaced after construction without rebuilding the list.
     */
    var responseHeader: BreachDetailsResponseHeader = responseHeader

    private val mSensitiveBreachInfo: MutableList<BreachDetails> = mutableListOf()

    /**
     * Adds a sensitive breach details to the list
     */
    fun add(breachDetails: BreachDetails) {
        mSensitiveBreachInfo.add(breachDetails)
    }

    /**
     * Provides all the sensitive breach details available in this response
     */
    val sensitiveBreachInfo: List<BreachDetails>
        get() = mSensitiveBreachInfo
}
