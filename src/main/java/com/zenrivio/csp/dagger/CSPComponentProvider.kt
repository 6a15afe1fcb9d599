/*
 * Exposes the CSP Dagger subcomponent from which the actions inject themselves.
 */
package com.zenrivio.csp.dagger

/**
 * Implemented by the application: hands the CSP actions their subcomponent.
 */
interface CSPComponentProvider {
    val cspComponent: CSPComponent
}
