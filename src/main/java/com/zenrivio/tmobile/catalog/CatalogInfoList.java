/*
 * Serializable holder for the text of one bullet row inside a catalog section.
 */
package com.zenrivio.tmobile.catalog;

import java.io.Serializable;

public class CatalogInfoList implements Serializable {
    private String catalogCellInformation;

    /**
     * Leaves the text null until the setter runs.
     */
    public CatalogInfoList() {

    }
    public CatalogInfoList(String catalogCellInformation) {
        this.catalogCellInformation = catalogCellInformation;
    }

    public String getCatalogCellInformation() {
        return catalogCellInformation;
    }

    public void setCatalogCellInformation(String catalogCellInformation) {
        this.catalogCellInformation = catalogCellInformation;
    }
}
