/*
 * Answers product properties by name: the app name, encrypted key and provisioning id come from
 * StateManager, the AffId and force-registration flag from ConfigManager, and the version from the
 * package manager. Unknown names give an empty string or false.
 */
package com.zenrivio.provider;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;

/**
 * Properties of the installed product, answered from the configuration and the stored state.
 */
public final class Product {

    private Product() {
    }

    /**
     * Each call reads the current stored or configured value; nothing is cached in this class.
     */
    public static String getString(Context context, String property) {
        switch (property) {
            case "product_name":
                return StateManager.getInstance(context).getAppName();
            case "product_affid":
                return ConfigManager.getInstance(context).getAffId(ConfigManager.Configuration.AFFID_SKU_PAIR);
            case "product_encrypted_key":
                return StateManager.getInstance(context).getEncryptedProductKey();
            case "provisioning_id":
                return StateManager.getInstance(context).getProvisioningId();
            case "product_fullVersion":
                try {
                    // Looks up this app's own package with no extra flags; if the package is not
                    // found, an empty string is returned instead.
                    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    return "";
                }
            default:
                return "";
        }
    }

    public static boolean getBoolean(Context context, String property) {
        // Comparing from the constant side means a null property gives false instead of throwing.
        if ("force_registration".equals(property)) {
            return ConfigManager.getInstance(context).getBooleanConfig(ConfigManager.Configuration.FORCE_REGISTRATION);
        }
        return false;
    }
}
