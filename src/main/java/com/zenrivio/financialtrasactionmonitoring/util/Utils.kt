package com.zenrivio.financialtrasactionmonitoring.util

import java.util.Locale

/**
 * Formatting helpers of the FTM screens.
 */
object Utils {

    /** An amount in US dollars without the sign, which the screen puts before it, e.g. 1234.5 -> "1,234.50". */
    fun getCurrencyFormat(amount: Double): String = String.format(Locale.US, "%,.2f", amount)
}
