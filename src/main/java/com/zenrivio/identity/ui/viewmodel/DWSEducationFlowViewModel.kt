package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.zenrivio.identity.R
import com.zenrivio.identity.data.EducationFlowViewData

import java.util.ArrayList

/**
 * [ViewModel] for education flow/on boarding screen.
 * This class reads localized contents from android resources to build the screen data.
 */
class DWSEducationFlowViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Get the education flow data.
     *
     * @param context for resources.
     * @return non ui [EducationFlowViewData] model.
     */
    fun getEducationFlowData(context: Context): List<EducationFlowViewData> {
        // The loop is driven by the title array, so the description, sub description and icon
        // arrays must have at least as many entries or indexing throws.
        val educationFlowTitles = context.resources
            .getStringArray(R.array.education_flow_title)
        val educationFlowDes = context.resources
            .getStringArray(R.array.education_flow_desc)
        val educationFlowSubDes = context.resources
            .getStringArray(R.array.education_flow_sub_desc)
        val educationFlowIcons = context.resources
            .obtainTypedArray(R.array.on_boarding_bg)
        val resultList = ArrayList<EducationFlowViewData>(
            educationFlowTitles.size
        )
        for (index in educationFlowTitles.indices) {
            val title = educationFlowTitles[index]
            val description = educationFlowDes[index]
            val subDescriptions = educationFlowSubDes[index]
            // An icon slot with no resource falls back to the unsafe personal info drawable.
            val imageId = educationFlowIcons.getResourceId(index, R.drawable.ic_unsafe_personal_info)
            val viewData = EducationFlowViewData(
                title,
                description,
                subDescriptions,
                imageId
            )
            resultList.add(viewData)
        }
        // Done reading values from resources recycle
        educationFlowIcons.recycle()
        // The typed array is recycled before returning, so it must not be read after this point.
        return resultList
    }
}
