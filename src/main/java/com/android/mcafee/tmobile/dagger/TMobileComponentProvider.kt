package com.android.mcafee.tmobile.dagger

/**
 * The component provider
 */
interface TMobileComponentProvider {
    /**
     * Lets the host supply the component so actions can reach it without knowing the parent graph.
     */
    fun getTMobileComponent(): TMobileComponent
}
