/*
 * Shows the sign-out row inside a lazy list item, driven by the injected activation check and
 * setting interface.
 */
package com.android.mcafee.ui.north_star.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.android.mcafee.ui.dashboard.settings.SettingActivation

class SignOutItemContent(
    private val settingActivation: SettingActivation,
    private val settingInterfaceImpl: SettingInterfaceImpl
) {
    @Composable
    fun LazyItemScope.renderSignOutItem() {
        // The activation check runs on each recomposition; when it reports false the item emits no
        // content at all.
        if (settingActivation.isActivated()) {
            RenderSignOut(settingInterfaceImpl)
        }
    }
}
