package com.zenrivio.admediation.strategies.selection.layout;

public interface LayoutSelection {
    String LAYOUT_A = "Layout A";
    String LAYOUT_B = "Layout B";
    /**
     * The empty string stands for "no layout available"; callers should test for it, not for null.
     */
    String LAYOUT_NONE = "";

    /**
     * Probabilities are whole percentages, 0 to 100.
     */
    Integer PROBABILITY_ZERO = 0;
    Integer PROBABILITY_HUNDRED = 100;

    /*
        Select the layout for the user
        @args: offerID, String
        @return selected layout ID, String
     */
    String selectLayoutByOfferID(String offerID);

    /*
        Return the probability of the layout
        @args: offerID, String
               layoutID, String
        @return probability, Integer
     */
    Integer getLayoutProbabilityByOfferID(String offerID, String layoutID);
}
