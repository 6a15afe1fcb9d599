/*
 * Feeds a list of EducationFlowViewData items to a RecyclerView adapter, one page per list item,
 * and binds each page through EducationFlowPagerItemBinding on a view inflated from
 * education_flow_pager_item.
 */
package com.zenrivio.identity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.R
import com.zenrivio.identity.data.EducationFlowViewData
import com.zenrivio.identity.databinding.EducationFlowPagerItemBinding

class PagerAdapter(private var educationData: List<EducationFlowViewData>): RecyclerView.Adapter<PagerAdapter.EducationFlowViewHolder>() {
    override fun getItemCount(): Int {
        return educationData.size
    }

    override fun onBindViewHolder(holder: EducationFlowViewHolder, position: Int) {
        // This local shadows the list property and holds only the item at this position.
        val educationData = educationData[position]
        holder.itemBinding.item = educationData
        // The icon resource id is set directly on the image view, in addition to handing the item
        // to the binding.
        holder.itemBinding.dwsEducationIcon.setImageResource(educationData.educationIcon)
        // Applies the pending binding immediately, so the row shows the new item's values before
        // it is laid out rather than on the next frame.
        holder.itemBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EducationFlowViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.education_flow_pager_item,
                parent, false)
        return EducationFlowViewHolder(view)
    }

    class EducationFlowViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        var itemBinding = EducationFlowPagerItemBinding.bind(view)
    }

}
