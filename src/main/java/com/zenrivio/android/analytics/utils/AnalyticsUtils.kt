/*
 * Stateless helpers for hit values. Example: treatment "b" gives "existing_b" for an existing user
 * and "new_b" for a new one; null or "" gives "" either way.
 */
package com.zenrivio.android.analytics.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Values that analytics hits carry.
 */
object AnalyticsUtils {

    /** The installed version name, or "" when the package can't be read. */
    @JvmStatic
    fun getAppVersion(context: Context): String = try {
        // versionName can be null, so the elvis keeps the result non-null.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** The advance-plus plan cohort: the split treatment, for new or existing users. */
    @JvmStatic
    fun getAdvancePlusPlanCohortValue(splitTreatment: String?, isExistingUser: Boolean): String =
        if (splitTreatment.isNullOrEmpty()) "" else (if (isExistingUser) "existing_" else "new_") + splitTreatment
}
