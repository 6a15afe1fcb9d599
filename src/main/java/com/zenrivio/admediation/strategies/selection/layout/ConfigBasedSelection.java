/*
 * Chooses a layout for an offer from the locator's per-offer selection setting. A setting of 1
 * fixes Layout A, 2 fixes Layout B, and 0 hands both the selection and the probability query to a
 * new RandomLayoutSelection. Any other value yields LAYOUT_NONE and zero probability. Both methods
 * reject a null or empty offer ID with InvalidParameterException before they read the setting.
 */
package com.zenrivio.admediation.strategies.selection.layout;

import android.util.Log;

import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.android.debug.Tracer;

import java.security.InvalidParameterException;

public class ConfigBasedSelection implements LayoutSelection{
    private static final String TAG = ConfigBasedSelection.class.getSimpleName();
    private ContextLocator contextLocator;

    public ConfigBasedSelection(ContextLocator contextLocator){
        this.contextLocator = contextLocator;
    }

    @Override
    public String selectLayoutByOfferID(String offerID) {
        if(offerID == null || offerID.isEmpty()){
            throw new InvalidParameterException("Invalid Offer ID");
        }

        // 0 = random selection, 1 = layout A, 2 = layout B
        Integer selectionConfig = contextLocator.getLayoutSelection(offerID);
        // Kept when the setting matches none of 0, 1 or 2.
        String layoutID = LayoutSelection.LAYOUT_NONE;

        if(selectionConfig == 0) {
            LayoutSelection selectionStrat = createRandomSelectionDelegate();
            // A new delegate is made on every call, so random-selection fields never carry over
            // between calls.
            layoutID = selectionStrat.selectLayoutByOfferID(offerID);
        }
        else if(selectionConfig == 1){
            layoutID = LayoutSelection.LAYOUT_A;
        }
        else if(selectionConfig == 2){
            layoutID = LayoutSelection.LAYOUT_B;
        }

        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "Offer ID " + offerID + " has layout selected: " + layoutID);
        }

        return layoutID;
    }

    @Override
    public Integer getLayoutProbabilityByOfferID(String offerID, String layoutID) {
        if(offerID == null || offerID.isEmpty()){
            throw new InvalidParameterException("Invalid Offer ID");
        }

        if(layoutID == null || layoutID.isEmpty()){
            throw new InvalidParameterException("Invalid Layout ID");
        }

        // 0 = random selection, 1 = layout A, 2 = layout B
        Integer selectionConfig = contextLocator.getLayoutSelection(offerID);
        // Stays zero for an unknown setting, and for asking about the layout that a setting of 1
        // or 2 did not fix.
        Integer probability = LayoutSelection.PROBABILITY_ZERO;

        if(selectionConfig == 0) {
            LayoutSelection selectionStrat = createRandomSelectionDelegate();
            probability = selectionStrat.getLayoutProbabilityByOfferID(offerID, layoutID);
        }
        else if(selectionConfig == 1){
            // With a fixed layout the chosen one gets 100 and the other stays at 0; for example,
            // setting 1 asked about Layout B returns 0.
            if(layoutID.equals(LayoutSelection.LAYOUT_A)) {
                probability = LayoutSelection.PROBABILITY_HUNDRED;
            }
        }
        else if(selectionConfig == 2){
            if(layoutID.equals(LayoutSelection.LAYOUT_B)) {
                probability = LayoutSelection.PROBABILITY_HUNDRED;
            }
        }

        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "Offer ID " + offerID + " has layout " + layoutID + "available with probability: " + probability);
        }

        return probability;
    }

    /**
     * Public factory used by both methods when the setting is 0.
     */
    public LayoutSelection createRandomSelectionDelegate(){
        return new RandomLayoutSelection(contextLocator);
    }


}
