/*
 * Binds a list of breaches to data-bound rows and reports the breach of a tapped row to the
 * listener. The row count is kept apart from the list, so the two-argument setData can show only
 * the first n entries of a longer list, while the constructor and the one-argument setData show
 * them all.
 */
package com.zenrivio.identity.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.R
import com.zenrivio.identity.data.DWSBreach
import com.zenrivio.identity.databinding.DwsBreachListItemBinding
import com.zenrivio.identity.ui.listeners.OnBreachListItemClickListener

/**
 * Rows of breaches (layout dws_breach_list_item); a tap on a row tells the listener which breach.
 * The dashboard shows only the first few rows of a list, the detailed lists all of them.
 */
class BreachAdapter(data: List<DWSBreach>, private val listener: OnBreachListItemClickListener) :
    RecyclerView.Adapter<BreachAdapter.BreachViewHolder>() {

    private var breaches = data
    /**
     * getItemCount returns this count, so only the first count entries are ever bound.
     */
    private var count = data.size

    override fun getItemCount(): Int = count

    fun setData(breachItems: List<DWSBreach>) {
        setData(breachItems, breachItems.size)
    }

    /** Shows the first itemCount breaches of the list. */
    fun setData(breachItems: List<DWSBreach>, itemCount: Int) {
        breaches = breachItems
        // The count is clamped to the list: with 10 breaches, itemCount 3 shows 3 rows and
        // itemCount 20 shows 10.
        count = minOf(itemCount, breachItems.size)
        // The list is replaced as a whole, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreachViewHolder {
        val binding = DataBindingUtil.inflate<DwsBreachListItemBinding>(
            LayoutInflater.from(parent.context), R.layout.dws_breach_list_item, parent, false
        )
        return BreachViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BreachViewHolder, position: Int) {
        val breach = breaches[position]
        holder.binding.breach = breach
        // The binding is applied now instead of on the next frame, so a recycled row does not show
        // the breach it held before.
        holder.binding.executePendingBindings()
        // The listener is set on every bind, so a recycled row reports the breach it now shows.
        holder.binding.parentView.setOnClickListener { listener.onItemClick(breach) }
    }

    class BreachViewHolder(val binding: DwsBreachListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
