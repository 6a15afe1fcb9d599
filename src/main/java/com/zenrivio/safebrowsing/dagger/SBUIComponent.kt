/*
 * A Dagger subcomponent that fills the injected members of
 * SMBDeviceSecurityDashboardCardBuildeImpl instances.
 */
package com.zenrivio.safebrowsing.dagger

import com.zenrivio.safebrowsing.ui.dashboard.SMBDeviceSecurityDashboardCardBuildeImpl
import dagger.Subcomponent

/** Injects the safe browsing classes that the program creates itself. */
@Subcomponent
interface SBUIComponent {
    fun inject(builder: SMBDeviceSecurityDashboardCardBuildeImpl)
}
