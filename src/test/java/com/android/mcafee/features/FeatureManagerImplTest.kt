/*
 * Tests FeatureManagerImpl built over a real LedgerManagerImpl and AppStateManagerImpl on a plain
 * Application. The first test reads a fresh manager before any feature data exists. The second
 * writes the product feature list and a second feature list through two throwaway managers, then
 * reads with a third. Every assertion in it therefore also checks that both lists were persisted
 * rather than held in one instance.
 */
package com.android.mcafee.features

import android.app.Application
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.storage.AppStateManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureManagerImplTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * A new manager on every call, so a test can write through one instance and read through
     * another.
     */
    private fun manager() = FeatureManagerImpl(app, LedgerManagerImpl(app), AppStateManagerImpl(app))

    @Test
    fun noFeatureIsEnabledBeforeTheEntitlementsArrive() {
        val features = manager()
        assertFalse(features.isFeatureEnabled(Feature.VPN).first)
        assertFalse(features.isFeatureVisible(Feature.VPN))
        assertFalse(features.isUserAuthenticated())
        assertNull(features.getLimit(Feature.EMAIL_MONITORING))
    }

    @Test
    fun featureIsOnOnlyWhenAListEnablesItAndTheListsPersist() {
        manager().updateFeaturesDefinition(
            """[{"name":"VPN","status":"enabled"},
                {"name":"EMAIL_MONITORING","status":"disabled","limit":"10","display_limit":"ten"}]"""
        )
        // EMAIL_MONITORING is disabled in the product list and enabled only here, so the assertion
        // below expects this list alone as its enabler.
        manager().updateEinsteinFeatureListData("""{"EMAIL_MONITORING":{"status":"enabled"}}""")

        val features = manager()
        assertEquals(Pair(true, FeatureEnabler.PRODUCT_FEATURES), features.isFeatureEnabled(Feature.VPN))
        assertEquals(
            Pair(true, listOf(FeatureEnabler.EINSTEIN_FEATURE_LIST)),
            features.isFeatureEnabledExt(Feature.EMAIL_MONITORING)
        )
        // getDisplayLimit returns the display_limit value ("ten"), not limit ("10").
        assertEquals("ten", features.getDisplayLimit(Feature.EMAIL_MONITORING))
        assertFalse(features.isFeatureEnabled(Feature.ANTIVIRUS).first)
        // ANTIVIRUS is in neither list, so both the visibility of the pair and the visible name
        // come from VPN alone.
        assertTrue(features.isFeaturesVisible(listOf(Feature.ANTIVIRUS, Feature.VPN)))
        assertEquals(Feature.VPN, features.getVisibleFeatureName(listOf(Feature.ANTIVIRUS, Feature.VPN)))
    }
}
