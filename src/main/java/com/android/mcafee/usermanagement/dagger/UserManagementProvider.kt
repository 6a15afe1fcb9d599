/*
 * Lets code that holds only the application reach the user management Dagger subcomponent.
 */
package com.android.mcafee.usermanagement.dagger

/**
 * Implemented by the application: hands out the user management (protect more devices) component.
 */
interface UserManagementProvider {
    fun getUserManagementComponent(): UserManagementComponent
}
