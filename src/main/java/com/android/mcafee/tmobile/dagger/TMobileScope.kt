package com.android.mcafee.tmobile.dagger

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Provide Tmobile scope
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TMobileScope
