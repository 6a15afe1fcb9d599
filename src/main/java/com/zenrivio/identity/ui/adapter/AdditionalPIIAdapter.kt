/*
 * Binds each PIIData record into a row inflated from the pii_item_additional layout through data
 * binding: onCreateViewHolder inflates the binding, and onBindViewHolder hands it the record at
 * that position.
 */
package com.zenrivio.identity.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.R
import com.zenrivio.identity.data.PIIData
import com.zenrivio.identity.databinding.PiiItemAdditionalBinding

/**
 * AdditionalPIIAdapter shows the records of additional PII.
 */
class AdditionalPIIAdapter(private var mValues: List<PIIData>) :
    RecyclerView.Adapter<AdditionalPIIAdapter.ViewHolder>()  {

    override fun getItemCount() = mValues.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item:PIIData = mValues[position]
        holder.binding.personaldata = item
        // The record is also stored as the row view's tag, so code that holds only the view can
        // still reach its PIIData.
        holder.itemView.tag = item
        // The font is resolved from resources on every bind, and every row gets open_sans.
        holder.binding.piiData.typeface = ResourcesCompat.getFont(holder.binding.piiData.context,R.font.open_sans)
    }

    inner class ViewHolder(var binding: PiiItemAdditionalBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * attachToRoot is false because RecyclerView adds the row to the parent itself.
         */
        val binding: PiiItemAdditionalBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.pii_item_additional,
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
