/*
 * Read-only entry with no setters.
 */
package com.zenrivio.financialtrasactionmonitoring.model;

/**
 * One linked site of a {@link FastLinkResponseModel}.
 */
public class Sites {

    /**
     * The ids are nullable Double, so callers must null-check them and convert them before using
     * them as integers.
     */
    private Double providerId;
    private Double providerAccountId;
    private String status;

    public Double getProviderId() {
        return providerId;
    }

    public Double getProviderAccountId() {
        return providerAccountId;
    }

    public String getStatus() {
        return status;
    }
}
