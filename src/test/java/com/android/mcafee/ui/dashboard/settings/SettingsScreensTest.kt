package com.android.mcafee.ui.dashboard.settings

import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.ui.MainScreens
import com.android.mcafee.ui.framework.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    @Test
    fun settingsShowTheGeneralRowsAndSignOut() {
        val texts = MainScreens.open(R.id.settingsFragment).texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("General", "My account", "About", "Sign out")))
    }

    @Test
    fun northStarSettingsOfferSignOutOnlyToASignedInUser() {
        assertFalse(MainScreens.open(R.id.northStarSettingsFragment).texts().contains("Sign out"))

        LedgerManagerImpl(RuntimeEnvironment.getApplication()).addState("user_authenticated")
        assertTrue(MainScreens.open(R.id.northStarSettingsFragment).texts().contains("Sign out"))
    }
}
