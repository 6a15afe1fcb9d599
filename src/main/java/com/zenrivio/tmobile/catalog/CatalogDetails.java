/*
 * Serializable model of one catalog section: a header, an icon given by URL, by name or by
 * drawable id, and the bullet rows shown under it.
 */
package com.zenrivio.tmobile.catalog;

import java.io.Serializable;
import java.util.ArrayList;

public class CatalogDetails implements Serializable {
    private String catalogHeader;
    private String catalogDetailIconURL;
    private String iconName;
    /**
     * Zero means no bundled drawable. The adapter then uses a transparent placeholder, or sets no
     * image when there is no URL.
     */
    private int iconId;
    private ArrayList<CatalogInfoList> childDataItems;

    /**
     * Leaves every field null or zero until the setters fill them.
     */
    public CatalogDetails() {

    }
    /**
     * Leaves the icon URL and icon name null, so the adapter shows the drawable id directly.
     */
    public CatalogDetails(String catalogHeader,int iconId,ArrayList<CatalogInfoList> childData) {
        this.catalogHeader = catalogHeader;
        this.iconId = iconId;
        this.childDataItems = childData;
    }

    public String getCatalogDetailIconURL() {
        return catalogDetailIconURL;
    }

    public String getCatalogHeader() {
        return catalogHeader;
    }

    public ArrayList<CatalogInfoList> getChildDataItems() {
        return childDataItems;
    }

    public int getIconId() {
        return iconId;
    }
    public String getIconName() {
        return iconName;
    }

    public void setCatalogDetailIconURL(String catalogDetailIconURL) {
        this.catalogDetailIconURL = catalogDetailIconURL;
    }

    public void setCatalogHeader(String catalogHeader) {
        this.catalogHeader = catalogHeader;
    }

    public void setChildDataItems(ArrayList<CatalogInfoList> childDataItems) {
        this.childDataItems = childDataItems;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
