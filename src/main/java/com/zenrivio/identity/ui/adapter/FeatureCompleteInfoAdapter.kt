/*
 * Shows an array of strings as a list of title rows, one row per element, with each row built from
 * the feature_complete_info_item layout.
 */
package com.zenrivio.identity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.R
import com.zenrivio.identity.databinding.FeatureCompleteInfoItemBinding

/**
 * Adapter listing the complete info titles of a feature.
 */

class FeatureCompleteInfoAdapter(private var completeInfo: Array<String>?) :
    RecyclerView.Adapter<FeatureCompleteInfoAdapter.CompleteInfoViewHolder>() {

    override fun getItemCount(): Int {
        // completeInfo must be non-null whenever the list asks for its size, because !! throws on
        // null.
        return completeInfo!!.size
    }

    override fun onBindViewHolder(holder: CompleteInfoViewHolder, position: Int) {
        val infoTitle = completeInfo?.get(position)
        holder.itemBinding.featureTitle.text = infoTitle

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompleteInfoViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.feature_complete_info_item,
                parent, false
            )
        return CompleteInfoViewHolder(view)
    }

    class CompleteInfoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is attached to the already inflated view with bind() rather than inflating
         * the layout a second time.
         */
        var itemBinding =
            FeatureCompleteInfoItemBinding.bind(view)
    }
}
