package com.zenrivio.sdk.dws.ids

/**
 *   BreachDetailBase is a base class for different breach detail requests's abstraction
 */
abstract class BreachDetailBase (var responseHeader: ResponseHeader) {

    /**
     * Entries are appended in arrival order and never removed; duplicates are kept.
     */
    private val mRemediationInfo = ArrayList<RemediationInfo>()

    /**
     *   An api to add a RemediationInfo object to the list that might be part of this BreachDetailBase
     *
     *   @param aRemediationInfo a RemediationInfo object that we got as a result for a particular breach detail request.
     */
    fun add (aRemediationInfo: RemediationInfo) {
        mRemediationInfo.add(aRemediationInfo)
    }

    /**
     * Exposes the backing list itself as read-only, so later add calls show up in a list read
     * earlier.
     */
    val remediationInfo: List<RemediationInfo>
        get() = mRemediationInfo
}
