/*
 * Shows a list of VPN protect-me settings as single-choice rows, each with a radio button and a
 * description that is visible only on the selected row. The caller must call
 * setProtectMeSettingListItems with the items and the selected id before anything appears. While
 * binding, the adapter compares each row's id with that id and remembers the matching row's radio
 * button and container. A tap on either the radio button or the whole row unchecks the remembered
 * button, checks the tapped one, reports the item to the listener, and then remembers the tapped
 * row.
 */
package com.zenrivio.vpn.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.databinding.VpnProtectMeSettingListItemBinding
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel

class VpnProtectMeSettingsListAdapter(
    mSelectVpnProtectOptions: String,
    vpnProtectSettingItemListener: OnVpnProtectSettingItemListener,
    viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<VpnProtectMeSettingsListAdapter.ViewHolder>() {

    /**
     * This id is compared case-insensitively with each item's id while binding, and it is replaced
     * only by setProtectMeSettingListItems.
     */
    private var selectedSettingId: String = mSelectVpnProtectOptions
    private val itemClickListener: OnVpnProtectSettingItemListener = vpnProtectSettingItemListener
    private val adjustmentHandler: ViewAdjustmentHandler? = viewAdjustmentHandler

    /**
     * Holds the radio button of the row last bound or tapped as selected, so a tap can uncheck it
     * directly without rebinding; it is null until such a row exists.
     */
    private var selectedCheck: RadioButton? = null
    private var selectedContainer: RelativeLayout? = null
    /**
     * The list is empty until setProtectMeSettingListItems runs, so getItemCount returns 0 before
     * then.
     */
    private var settingItems: List<VpnProtectMeSettingModel> = emptyList()

    /**
     * The listener is called once per tap, with the model of the tapped row.
     */
    interface OnVpnProtectSettingItemListener {
        fun vpnProtectSettingsItemClick(item: VpnProtectMeSettingModel)
    }

    /**
     * The generated binding is created once per inflated view, and its child views are cached for
     * later binds.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View = view
        val itemBinding = VpnProtectMeSettingListItemBinding.bind(view)
        var vpnSettingWifiWeakDesc: TextView = itemBinding.tvVpnSettingProtectDesc
        var vpnProtectSettingContainer: RelativeLayout = itemBinding.vpnProtectSettingContainer
        var vpnProtectCheck: RadioButton = itemBinding.rbnSelectedItem
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vpnProtectSettingItem = settingItems[position]
        holder.itemBinding.itemModel = vpnProtectSettingItem
        // Because the match ignores case, a selected id of "WiFi" still matches an item id of
        // "wifi".
        if(selectedSettingId.equals(
                vpnProtectSettingItem.vpnProtectSettingId, ignoreCase = true)) {
            selectedContainer = holder.vpnProtectSettingContainer
            selectedCheck = holder.vpnProtectCheck
            holder.vpnProtectCheck.isChecked = true
            holder.vpnSettingWifiWeakDesc.visibility = View.VISIBLE
        } else {
            holder.vpnProtectCheck.isChecked = false
            holder.vpnSettingWifiWeakDesc.visibility = View.GONE
        }
        // The radio button and the whole row call the same handler, so tapping either one selects
        // the item.
        holder.vpnProtectCheck.setOnClickListener { selectSettingItem(holder, vpnProtectSettingItem) }
        holder.itemView.setOnClickListener { selectSettingItem(holder, vpnProtectSettingItem) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.vpn_protect_me_setting_list_item, parent, false)
        // When the handler is null, the text size is left unadjusted.
        adjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    private fun selectSettingItem(
        holder: ViewHolder, vpnProtectSettingItem: VpnProtectMeSettingModel
    ) {
        // The previous button is unchecked before the new one is checked, so tapping the row that
        // is already selected leaves it checked.
        selectedCheck?.isChecked = false
        holder.vpnProtectCheck.isChecked = true
        itemClickListener.vpnProtectSettingsItemClick(vpnProtectSettingItem)
        selectedContainer = holder.vpnProtectSettingContainer
        selectedCheck = holder.vpnProtectCheck
    }

    override fun getItemCount(): Int = settingItems.size

    fun setProtectMeSettingListItems(
        vpnSettingItems: List<VpnProtectMeSettingModel>, selectedItem: String) {
        // The data set is replaced wholesale and every visible row is rebound against the new
        // selected id.
        selectedSettingId = selectedItem
        settingItems = vpnSettingItems
        notifyDataSetChanged()
    }
}
