/*
 * A single accessor, so the implementing class alone decides how the component is created and
 * kept.
 */
package com.android.mcafee.identity.dagger

/**
 * Implemented by the application: hands out the identity monitoring component.
 */
interface IdentityComponentProvider {
    fun getIdentityComponent(): IdentityComponent
}
