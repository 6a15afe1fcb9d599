package com.zenrivio.financialtrasactionmonitoring.util

import java.text.NumberFormat
import java.util.Locale

/**
 * Formatting helpers of the FTM screens.
 */
object Utils {

    /** An amount in US dollars, e.g. 1234.5 -> "$1,234.50". */
    fun getCurrencyFormat(amount: Double): String = NumberFormat.getCurrencyInstance(Locale.US).format(amount)
}
