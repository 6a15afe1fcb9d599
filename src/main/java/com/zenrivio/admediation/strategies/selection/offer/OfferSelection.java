/*
 * Declares how to pick an offer for a placement and how to report one offer's probability.
 */
package com.zenrivio.admediation.strategies.selection.offer;

public interface OfferSelection {

    String selectOfferByPlacementID(String placementID);

    Integer getOfferProbabilityByPlacementID(String placementID, String offerID);

}
