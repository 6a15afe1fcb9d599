package com.zenrivio.csp.dagger

import javax.inject.Scope

/**
 * Objects kept for the life of one CSPComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CSPScope
