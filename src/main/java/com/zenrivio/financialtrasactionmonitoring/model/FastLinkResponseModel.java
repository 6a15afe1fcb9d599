/*
 * Read-only holder for the linked-sites message. With no setters or constructor, its fields stay
 * null unless something fills them by reflection.
 */
package com.zenrivio.financialtrasactionmonitoring.model;

/**
 * The JSON message the account-linking (FastLink) page posts when the user has linked accounts:
 * {"data": {"sites": [{"providerId": ..., "providerAccountId": ..., ...}]}}.
 */
public class FastLinkResponseModel {

    /**
     * Null when the message has no "data" object.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private java.util.List<Sites> sites;

        public java.util.List<Sites> getSites() {
            return sites;
        }
    }
}
