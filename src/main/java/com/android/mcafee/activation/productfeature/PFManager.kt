package com.android.mcafee.activation.productfeature

/**
 * Contract for syncing product features from the server and for querying the catalogue by feature
 * code.
 */
interface PFManager {

    /**
     * Triggers the sync of product features from server.
     */
    fun syncProductFeatures(isAfterSignIn: Boolean)

    /**
     * Get the Product Feature based on the catalogue feature code.
     * @param featureCode for which product feature lists are requested
     * @param pfCallback for receiving the callback regarding success or failure of API
     */
    fun getProductFeaturesWithCatalogueFeatureCode(
        featureCode: String,
        pfCallback: PFCallback?,
        plan: String
    )
}
