/*
 * Lets code that holds only the application obtain the SBUIComponent for injection.
 */
package com.zenrivio.safebrowsing.dagger

/**
 * Implemented by the application: hands the small-business device security card its
 * subcomponent.
 */
interface SBUIComponentProvider {
    val sbUIComponent: SBUIComponent
}
