/*
 * Sorts DWSBreach elements by breachInfo.passwordAvailable, highest first, because compareValues
 * receives the second item before the first; every element must be a DWSBreach.
 */
package com.zenrivio.identity.ui.viewmodel

import com.zenrivio.identity.data.DWSBreach

import java.util.Comparator

class DescendingPasswordAvailableComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val one: DWSBreach = a as DWSBreach
        val two: DWSBreach = b as DWSBreach
        return compareValues(two.breachInfo.passwordAvailable, one.breachInfo.passwordAvailable)
    }
}
