/*
 * Binds PIIData records into pii_item rows; a record whose icon is ic_pii_lock gets an extra
 * visible password field and different font weights from the other records.
 */
package com.zenrivio.identity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.R
import com.zenrivio.identity.data.PIIData
import com.zenrivio.identity.databinding.PiiItemBinding

class PIIAdapter(private var mValues: List<PIIData>) :
    RecyclerView.Adapter<PIIAdapter.ViewHolder>()  {

    override fun getItemCount() = mValues.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item:PIIData = mValues[position]
        holder.binding.personaldata = item
        holder.itemView.tag = item

        // The icon resource decides the row style. For the lock icon, the password view is shown
        // in semibold and the data in regular open_sans. Any other record gets semibold data with
        // the password view gone.
        if (item.resId == R.drawable.ic_pii_lock) {
            holder.binding.piiPassword.visibility = View.VISIBLE
            holder.binding.piiPassword.typeface =
                ResourcesCompat.getFont(holder.binding.piiPassword.context, R.font.open_sans_semibold)
            holder.binding.piiData.typeface =
                ResourcesCompat.getFont(holder.binding.piiData.context, R.font.open_sans)
        } else {
            holder.binding.piiData.typeface =
                ResourcesCompat.getFont(holder.binding.piiData.context, R.font.open_sans_semibold)
            // Visibility is set in both branches because holders are recycled; otherwise a row
            // that last showed a lock record would keep its password view visible.
            holder.binding.piiPassword.visibility = View.GONE
        }
    }

    class ViewHolder(var binding: PiiItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: PiiItemBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.pii_item,
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
