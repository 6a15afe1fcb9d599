package com.android.mcafee.ui.north_star

import com.android.mcafee.ui.MainScreens
import com.android.mcafee.ui.framework.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NorthStarDashboardTest {

    @Test
    fun dashboardShowsTheIdentityBreachCardAmongTheQuickActions() {
        val screen = MainScreens.open(R.id.dashboardFragmentExt1) {
            it.mFeatureManager.updateFeaturesDefinition("""[{"name":"EMAIL_MONITORING","status":"enabled"}]""")
            it.mAppStateManager.setDwsThreatCount(3)
        }
        val texts = screen.textsWhen("New data breach found")
        assertTrue(texts.toString(), "New data breach found" in texts)
    }
}
