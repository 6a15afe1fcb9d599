/*
 * Dagger subcomponent that uses ParentalControlsModule bindings to inject PermissionApprovalAction
 * and GetChildUsersAction instances passed to inject.
 */
package com.zenrivio.parental.networkservice.dagger

import com.zenrivio.parental.action.GetChildUsersAction
import com.zenrivio.parental.action.PermissionApprovalAction

import dagger.Subcomponent

@Subcomponent(
    modules = [
        ParentalControlsModule::class
    ]
)
interface ParentalControlsComponent {
    fun inject(action: PermissionApprovalAction)
    fun inject(action: GetChildUsersAction)
}
