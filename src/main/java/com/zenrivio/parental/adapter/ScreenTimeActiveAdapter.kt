/*
 * Shows a fixed list of screen-time schedules in a RecyclerView, filling each row from its
 * Userpolicygroup. When a row's switch changes, the schedule is passed to onToggle; the adapter
 * itself never changes the list.
 */
package com.zenrivio.parental.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.parental.R
import com.zenrivio.parental.networkservice.model.Userpolicygroup

/**
 * The child's screen-time schedules: name, days and hours, and a switch that hands the schedule
 * to [onToggle] (which turns it the other way).
 */
class ScreenTimeActiveAdapter(
    private val list: List<Userpolicygroup>,
    private val context: Context,
    private val onToggle: (Userpolicygroup) -> Unit
) : RecyclerView.Adapter<ScreenTimeActiveAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.scheduleName)
        val time: TextView = view.findViewById(R.id.scheduleTime)
        val toggle: SwitchCompat = view.findViewById(R.id.scheduleSwitch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.screen_time_active_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val schedule = list[position]
        holder.name.text = schedule.name
        // Example: days Mon and Tue become "Mon, Tue", which is placed together with timeFrom and
        // timeTo into the string resource.
        holder.time.text = context.getString(
            R.string.screen_time_schedule_time, schedule.days.joinToString(", "), schedule.timeFrom, schedule.timeTo
        )
        // The listener is removed before setting isChecked. A recycled holder still carries the
        // previous row's listener and would otherwise fire it for the wrong schedule.
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.isChecked = schedule.isEnabled
        // The new checked state is ignored; onToggle receives only the schedule.
        holder.toggle.setOnCheckedChangeListener { _, _ -> onToggle(schedule) }
    }

    override fun getItemCount(): Int = list.size
}
