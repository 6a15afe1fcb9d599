/*
 * Contract for five string values kept in module state and exposed as read-write properties.
 */
package com.android.mcafee.tmobile.storage

interface ModuleStateManager {
    var carrierId: String
    var packageType: String
    var entitlementId: String
    var encryptedProductKey: String
    var subscriberNumber: String
}
