/*
 * Picks a layout uniformly at random from those the locator lists as valid for an offer that still
 * have impressions left under their per-layout caps. It also reports each such layout's share as a
 * rounded percentage. Each public method first stores the offer ID, then stores the filtered set
 * in fields that the private helpers read, so these steps must run in that order. Calls on one
 * instance overwrite each other's fields.
 */
package com.zenrivio.admediation.strategies.selection.layout;

import android.util.Log;

import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.android.debug.Tracer;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class RandomLayoutSelection implements LayoutSelection{
    private static final String TAG = RandomLayoutSelection.class.getSimpleName();
    private ContextLocator contextLocator;
    /**
     * Layouts usable in the current call; both public methods replace it.
     */
    private Set<String> validLayouts;
    private String offerId;

    public RandomLayoutSelection(ContextLocator contextLocator) {
        this.contextLocator = contextLocator;
    }

    @Override
    public String selectLayoutByOfferID(String offerID) {
        this.offerId = offerID;

        Set<String> availableLayouts = contextLocator.getValidLayoutsByOffer(offerID);

        // An empty locator set returns early here. Layouts can also all be removed later by the
        // cap filter, which pickRandomLayout and getLayoutProbability handle.
        if(availableLayouts.isEmpty()){
            if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "Offer ID " + offerID + " has no valid layouts");
            }

            return LayoutSelection.LAYOUT_NONE;
        }

        this.validLayouts = availableLayouts;
        // Narrows the set to layouts under their impression caps; the filter reads offerId, so
        // offerId must be assigned before this call.
        this.validLayouts = getImpressionAvailableLayouts();

        return pickRandomLayout();
    }

    @Override
    public Integer getLayoutProbabilityByOfferID(String offerID, String layoutID) {
        this.offerId = offerID;

        Set<String> availableLayouts = contextLocator.getValidLayoutsByOffer(offerID);

        if(availableLayouts.isEmpty()){

            if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "Offer ID " + offerID + " has no valid layouts");
            }

            return LayoutSelection.PROBABILITY_ZERO;
        }

        this.validLayouts = availableLayouts;
        this.validLayouts = getImpressionAvailableLayouts();

        return getLayoutProbability(layoutID);
    }

    /**
     * Applies the cap rule to each layout: a negative cap keeps the layout, a zero cap drops it,
     * and a positive cap keeps it only while the current count is below the cap. For example, cap
     * 5 with 4 impressions keeps the layout, and cap 5 with 5 drops it.
     */
    private Set<String> getImpressionAvailableLayouts(){
        Set<String> layoutResultSet = new HashSet<String>();

        for(String layoutID : this.validLayouts){
            Integer impressionCap = contextLocator.getLayoutImpressionCapByOffer(this.offerId, layoutID);

            //a negative cap is unlimited and 0 is N/A
            if(impressionCap < 0){
                layoutResultSet.add(layoutID);
            }
            else if(impressionCap != 0) {
                Integer currentImpressionCount = contextLocator.get_layout_current_impression_count_by_offer(offerId, layoutID);
                if (currentImpressionCount < impressionCap) {
                    layoutResultSet.add(layoutID);
                }
            }
        }

        return layoutResultSet;

    }

    private String pickRandomLayout(){
        int listSize = this.validLayouts.size();

        // Happens when every valid layout was removed by its impression cap.
        if(listSize == 0){
            return LayoutSelection.LAYOUT_NONE;
        }

        Random random = new Random();
        int index = random.nextInt(this.validLayouts.size());

        // A HashSet has no fixed order, but each entry is equally likely to be picked.
        return this.validLayouts.toArray()[index].toString();
    }

    /**
     * Each remaining layout gets an equal share, 100 divided by the set size and rounded. For
     * example, 2 layouts give 50 each and 3 give 33 each, and a layout removed by its cap gets 0.
     */
    private Integer getLayoutProbability(String layoutID){
        Double probability = Double.valueOf(LayoutSelection.PROBABILITY_ZERO);

        if(this.validLayouts.contains(layoutID) == false){
            return LayoutSelection.PROBABILITY_ZERO;
        }

        Integer listSize = this.validLayouts.size();
        if(listSize > 0){
            probability = Double.valueOf(100.00) / Double.valueOf(listSize);
        }

        Long result = Math.round(probability);

        return result.intValue();
    }
}
