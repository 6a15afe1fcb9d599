/*
 * Chooses one offer for a placement by a weighted random draw, and reports one offer's share of
 * the total weight as a rounded percentage. Both public methods record the placement and fetch its
 * valid offers from the ContextLocator. They then call computeWeights, which rebuilds each offer's
 * weight, each offer's cumulative start and the total. Selection draws a number below the total
 * and scans for the interval that holds it. All working state sits in instance fields that both
 * methods rebuild on every call, with no synchronization.
 */
package com.zenrivio.admediation.strategies.selection.offer;

import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.android.debug.Tracer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class WeightedRandomOfferSelection implements OfferSelection {

    private Map<String, Integer> offerWeights = new HashMap<>();
    /**
     * Holds the start of each offer's interval, which is the sum of the weights of the offers
     * before it in HashMap iteration order; weights A=3 and B=5, iterated A then B, give A→0, B→3
     * and a total of 8.
     */
    private Map<String, Integer> cumulativeWeights = new HashMap<>();
    private Integer totalWeight = 0;
    private Set<String> validOffers;
    private ContextLocator contextLocator;
    private String placementId;
    private static final String logTag = "WeightedRandomOfferSelection";
    private static final Integer zeroProbability = 0;

    public WeightedRandomOfferSelection(ContextLocator contextLocator) {
        this.contextLocator = contextLocator;
    }


    /**
     *
     * Picks a valid offer for the placement at random, weighted by its dynamic weight
     */

    @Override
    public String selectOfferByPlacementID(String placementID) {
        // Stored first because calculateOfferWeight reads the placement from this field, not from
        // a parameter.
        this.placementId = placementID;
        Set<String> validOffers = contextLocator.getValidOffersByPlacement(placementID);

        if (validOffers.isEmpty()) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "Placement ID " + placementID + " has no valid offers");
            return "";
        }

        this.validOffers = validOffers;
        computeWeights();

        // The total is zero when every offer has a zero cap, is used up, or has zero base weight;
        // Random.nextInt throws IllegalArgumentException for a bound that is not positive.
        if (totalWeight <= 0) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "Placement ID " + placementID + " has no offers. Dynamic weight: " + totalWeight);
            return "";
        }

        Random rand = new Random();
        // The draw is uniform in [0, totalWeight); with A=3 and B=5, the values 0–2 pick A and 3–7
        // pick B.
        Integer random = rand.nextInt(totalWeight);

        return selectOfferByWeight(random);
    }

    private boolean isEnglishLocale() {
        String locale = getDefaultLocale();
        if (Tracer.isLoggable(logTag, 3))
            Tracer.d(logTag, "locale " + locale);
        // Matches "en" or "EN" anywhere in Locale.toString(), so either the language or the
        // country part, such as en_US, passes.
        return locale.contains("en") || locale.contains("EN");
    }

    public String getDefaultLocale() {
        return Locale.getDefault().toString();
    }

    @Override
    public Integer getOfferProbabilityByPlacementID(String placementID, String offerID) {

        this.placementId = placementID;

        // A non-English default locale returns 0 before the offer lookup, so the fields keep the
        // previous call's weights.
        if(!isEnglishLocale()) {
            return zeroProbability;
        }
        Set<String> validOffers = contextLocator.getValidOffersByPlacement(placementID);

        if (validOffers.isEmpty()) {
            if (Tracer.isLoggable(logTag, 3))
                Tracer.d(logTag, "Placement ID " + placementID + " has no valid offers");
            return zeroProbability;
        }

        this.validOffers = validOffers;
        computeWeights();

        return calculateOfferProbability(offerID);

    }

    private void computeWeights() {
        offerWeights.clear();
        cumulativeWeights.clear();
        for(String offerID: validOffers) {
            offerWeights.put(offerID, calculateOfferWeight(offerID));
        }
        totalWeight = 0;
        // Iterates the keys of offerWeights, not validOffers; the order decides only where each
        // interval sits, not how wide it is.
        for (String offerID: offerWeights.keySet()) {
            cumulativeWeights.put(offerID, totalWeight);
            totalWeight = totalWeight + offerWeights.get(offerID);
        }
    }

    /**
     * A negative cap means the base weight is used, truncated by intValue; a zero cap gives 0;
     * otherwise the base is scaled by the unused share of the cap, so base 10, cap 4, count 1
     * gives 7.5, rounded to 8, and a count at or above the cap clamps to 0.
     */
    private Integer calculateOfferWeight(String offerID) {
        Double baseWeight = contextLocator.getOfferBaseWeightByPlacement(placementId, offerID).doubleValue();
        Double impressionCap = contextLocator.getImpressionCap(offerID).doubleValue();
        Double impressionCount = contextLocator.getOfferImpressionCount(offerID).doubleValue();

        if (impressionCap < 0) {
            return baseWeight.intValue();
        } else if (impressionCap == 0) {
            return 0;
        } else {
            Double modifiedWeight = baseWeight*((impressionCap - impressionCount)/impressionCap);

            if (modifiedWeight < 0) { // clamp negative weight to zero
                modifiedWeight = 0D;
            }

            return (int) Math.round(modifiedWeight);
        }
    }

    /**
     * Rounds the offer's share to a whole percent: A=3 and B=5 give 37.5→38 and 62.5→63, so the
     * rounded shares can add up to more than 100.
     */
    private Integer calculateOfferProbability(String offerID) {
        Double probability = zeroProbability.doubleValue();
        if (totalWeight == 0) {
            return probability.intValue();
        };
        if (offerWeights.get(offerID) == null) {
            return zeroProbability;
        }
        probability = (100* Double.valueOf(offerWeights.get(offerID).doubleValue()/totalWeight.doubleValue()));

        return (int) Math.round(probability);
    }

    private String selectOfferByWeight(Integer random) {

        String offerID = "";

        for(String offer: cumulativeWeights.keySet()) {
            Integer status = cumulativeWeights.get(offer).intValue();
            Integer status2 = cumulativeWeights.get(offer) + offerWeights.get(offer);

            // Each offer owns [start, start+weight); a zero-weight offer has an empty interval and
            // is never picked, and "" is returned if no interval holds the value.
            if (status <= random && status2 > random) {
                offerID = offer;
                break;
            }
        }

        return offerID;
    }
}
