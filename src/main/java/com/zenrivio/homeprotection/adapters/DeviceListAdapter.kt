/*
 * Binds a list of devices and section headers to recycled rows of name, last-seen text and a close
 * button. Every position uses the same layout. Header rows hide the status line, and a row's close
 * button shows only while its device is swiped open. A click on close reports the row's current
 * adapter position to onClose, which owns any change to the list.
 */
package com.zenrivio.homeprotection.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.homeprotection.ui.R
import com.zenrivio.homeprotection.model.Device

/**
 * The home network's devices under their section headers; a swiped-open row shows its close
 * button, which hands the row's position to [onClose].
 */
class DeviceListAdapter(
    val mList: List<Device>,
    private val context: Context,
    private val onClose: (Int) -> Unit
) : RecyclerView.Adapter<DeviceListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! fails at holder creation if the layout lacks any of these three views.
         */
        val name: TextView = view.findViewById(R.id.shpDeviceName)!!
        val status: TextView = view.findViewById(R.id.shpDeviceStatus)!!
        val close: TextView = view.findViewById(R.id.shpDeviceClose)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.shp_device_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = mList[position]
        holder.name.text = device.name
        holder.status.visibility = if (device.isHeader) View.GONE else View.VISIBLE
        // The status line shows the last-seen text, not the status field, and null shows as empty.
        holder.status.text = device.lastSeen.orEmpty()
        holder.close.visibility = if (device.isSwipeActivated) View.VISIBLE else View.GONE
        // Reads the position at click time, so the callback gets the row's current place after
        // moves. The value is RecyclerView.NO_POSITION (-1) when the adapter has no position for
        // the row. The listener is replaced on every bind.
        holder.close.setOnClickListener { onClose(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = mList.size
}
