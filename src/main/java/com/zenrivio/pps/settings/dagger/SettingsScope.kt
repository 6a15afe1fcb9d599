package com.zenrivio.pps.settings.dagger

import javax.inject.Scope

/**
 * One instance per settings component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope
