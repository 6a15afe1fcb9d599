package com.zenrivio.sdk.dws.ids

/**
 *   Breach details response
 */
class BreachDetailsResponse (responseHeader: ResponseHeader) : BreachDetailBase (responseHeader) {
    /**
     * Kept apart from the remediation list in the base class; add is overloaded by argument type
     * to choose the list.
     */
    private val mBreachInfo = ArrayList<BreachDetails>()

    /**
     *   An api to add a BreachDetails object to the list that might be part of this BreachDetailsResponse
     *
     *   @param aBreachDetails a BreachDetails object that we got as a response for a particular Breach detail request.
     */
    fun add (aBreachDetails: BreachDetails) {
        mBreachInfo.add(aBreachDetails)
    }

    /**
     *   Retrieves the list of BreachDetails object that's part of this BreachDetailsResponse
     */
    val breachInfo: List<BreachDetails>
        get() = mBreachInfo
}
