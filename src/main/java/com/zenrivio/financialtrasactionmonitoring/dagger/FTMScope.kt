package com.zenrivio.financialtrasactionmonitoring.dagger

import javax.inject.Scope

/**
 * The lifetime of [FTMComponent] (one per application).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FTMScope
