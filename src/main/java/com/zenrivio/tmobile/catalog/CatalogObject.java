/*
 * Serializable container for a whole parsed catalog. It holds header and sub-header texts, a
 * header pair for the feature list, the list of sections, and name, price, catalogTC and
 * subscription name strings. Accessors store and return values as given, without checks or copies.
 * A caller that edits the list returned by getCatalogFeaturesList therefore changes the sections
 * held here.
 */
package com.zenrivio.tmobile.catalog;

import java.io.Serializable;
import java.util.ArrayList;

public class CatalogObject implements Serializable {
    private String catalogHeader;
    private String catalogSubHeader;
    private String catalogFeaturesListHeader;
    private String catalogFeaturesListSubHeader;
    /**
     * Null until set. CatalogDefaultData returns this reference directly after adding icon ids, so
     * it must be set for the premium list to be non-null.
     */
    private ArrayList<CatalogDetails> catalogFeaturesList;
    private String catalogName;
    private String catalogPrice;
    private String catalogTC;
    private String catalogSubscriptionName;

    public ArrayList<CatalogDetails> getCatalogFeaturesList() {
        return catalogFeaturesList;
    }

    public String getCatalogFeaturesListHeader() {
        return catalogFeaturesListHeader;
    }

    public String getCatalogFeaturesListSubHeader() {
        return catalogFeaturesListSubHeader;
    }

    public String getCatalogHeader() {
        return catalogHeader;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getCatalogPrice() {
        return catalogPrice;
    }

    public String getCatalogSubHeader() {
        return catalogSubHeader;
    }

    public String getCatalogSubscriptionName() {
        return catalogSubscriptionName;
    }

    public String getCatalogTC() {
        return catalogTC;
    }

    /**
     * Stores the given list by reference, so later changes to it are visible through the getter.
     */
    public void setCatalogFeaturesList(ArrayList<CatalogDetails> catalogFeaturesList) {
        this.catalogFeaturesList = catalogFeaturesList;
    }

    public void setCatalogFeaturesListHeader(String catalogFeaturesListHeader) {
        this.catalogFeaturesListHeader = catalogFeaturesListHeader;
    }

    public void setCatalogFeaturesListSubHeader(String catalogFeaturesListSubHeader) {
        this.catalogFeaturesListSubHeader = catalogFeaturesListSubHeader;
    }

    public void setCatalogHeader(String catalogHeader) {
        this.catalogHeader = catalogHeader;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCatalogPrice(String catalogPrice) {
        this.catalogPrice = catalogPrice;
    }

    public void setCatalogSubHeader(String catalogSubHeader) {
        this.catalogSubHeader = catalogSubHeader;
    }

    public void setCatalogSubscriptionName(String catalogSubscriptionName) {
        this.catalogSubscriptionName = catalogSubscriptionName;
    }

    public void setCatalogTC(String catalogTC) {
        this.catalogTC = catalogTC;
    }
}
