/*
 * Checks that the protect-me settings adapter marks the row whose key matches the selected value
 * regardless of case. It also checks that only that row shows the extra description, and that a
 * tap reports the tapped item to the listener and moves the check to it.
 */
package com.zenrivio.vpn.ui.adapter

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VpnProtectMeSettingsListAdapterTest {

    @Test
    fun selectedRowIsMatchedIgnoringCaseAndATapMovesTheCheck() {
        // Rows are inflated from a context wrapped in a MaterialComponents theme, so row views
        // that read Material theme attributes can inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // Clicks are collected in order, so the test can assert that exactly one tap was reported
        // and which item it carried.
        val clicked = mutableListOf<VpnProtectMeSettingModel>()
        val adapter = VpnProtectMeSettingsListAdapter("", object :
            VpnProtectMeSettingsListAdapter.OnVpnProtectSettingItemListener {
            override fun vpnProtectSettingsItemClick(item: VpnProtectMeSettingModel) { clicked += item }
        }, null)
        val weak = VpnProtectMeSettingModel("wifi_weak", "Unsafe Wi-Fi", "Turns on for open networks")
        val always = VpnProtectMeSettingModel("always", "Always", "Stays on")
        // The selected value "WIFI_WEAK" differs in case from the item key "wifi_weak", so row 0
        // being checked shows that the match ignores case.
        adapter.setProtectMeSettingListItems(listOf(weak, always), "WIFI_WEAK")
        // Both holders are created and bound by hand, with no RecyclerView, so nothing rebinds
        // them later. The final assertions read the views as the click handler itself left them.
        val rows = (0..1).map { i ->
            adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, i) }
        }
        // Flushes pending data-binding work so the title text is set before it is read.
        rows[0].itemBinding.executePendingBindings()

        assertEquals(2, adapter.itemCount)
        assertEquals("Unsafe Wi-Fi", rows[0].itemBinding.vpnSettingTitle.text.toString())
        assertTrue(rows[0].vpnProtectCheck.isChecked)
        assertEquals(View.VISIBLE, rows[0].vpnSettingWifiWeakDesc.visibility)
        assertFalse(rows[1].vpnProtectCheck.isChecked)
        assertEquals(View.GONE, rows[1].vpnSettingWifiWeakDesc.visibility)

        // performClick runs the row's click listener synchronously, so the recorded clicks and
        // check states can be asserted right after.
        rows[1].itemView.performClick()
        assertEquals(listOf(always), clicked)
        assertFalse(rows[0].vpnProtectCheck.isChecked)
        assertTrue(rows[1].vpnProtectCheck.isChecked)
    }
}
