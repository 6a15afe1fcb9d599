package com.zenrivio.vpn.ui.viewmodel

/**
 * One choice of the VPN protect-me setting list: the id that is stored as the selected option, and
 * the title and description that its row shows.
 */
data class VpnProtectMeSettingModel(
    val vpnProtectSettingId: String,
    val vpnProtectSettingTitle: String,
    val vpnProtectSettingDesc: String
)
