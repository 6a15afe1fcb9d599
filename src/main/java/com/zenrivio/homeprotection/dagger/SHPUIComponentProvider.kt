/*
 * The application exposes the home protection subcomponent here; ShpStatusAction casts the
 * application to this type.
 */
package com.zenrivio.homeprotection.dagger

/**
 * Implemented by the application: hands the home protection dashboard card and actions their
 * subcomponent.
 */
interface SHPUIComponentProvider {
    fun getSHPUIComponent(): SHPUIComponent
}
