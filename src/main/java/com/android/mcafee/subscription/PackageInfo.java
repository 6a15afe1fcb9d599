/*
 * Holds the subscription's package as Gson reads it. The three fields are filled from the keys
 * named in @SerializedName and are read back only through getters, since there are no setters.
 */
package com.android.mcafee.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The package (product plan) of the user's subscription, as the product-features response gives it.
 */
public class PackageInfo implements Serializable {

    /**
     * Gson sets only the keys it finds, so a key missing from the JSON leaves the ints at 0 and
     * packageName null.
     */
    @SerializedName("pkg_id")
    private int pkgId;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("pkg_entitled_count")
    private int pkgEntitledCount;

    public int getPkgId() {
        return pkgId;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The number of devices the package covers. */
    public int getPkgEntitledCount() {
        return pkgEntitledCount;
    }
}
