/*
 * HomeScreenNavigationHelper casts the Application to this type, so the Application must implement
 * it.
 */
package com.android.mcafee.dagger

/**
 * Implemented by the application: hands out the [FrameworkComponent].
 */
interface FrameworkComponentProvider {
    fun provideFrameworkComponent(): FrameworkComponent
}
