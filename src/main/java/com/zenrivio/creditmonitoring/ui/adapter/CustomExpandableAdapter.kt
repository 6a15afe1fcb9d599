/*
 * Feeds an expandable list of credit-freeze items grouped under headers. Groups are taken by
 * position from titleList. Each group's children are found in dataList by using the group item as
 * the key. Child rows show a name and a logo loaded through GlideUtil from the host of the item's
 * URL. A tap on a row's container is passed to the listener. Rows are reused from convertView and
 * rebound on each call, and margins change with the child's position so the first and last cards
 * get extra spacing.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.zenrivio.creditmonitoring.provider.ConfigProvider
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel
import com.zenrivio.creditmonitoring.util.GlideUtil
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory

import java.net.MalformedURLException
import java.net.URL

/**
 * Every item in titleList must be a key in dataList, because the child lookups use !! on the map
 * result.
 */
class CustomExpandableAdapter(
    private val configProvider: ConfigProvider,
    private val context: Context,
    private val titleList: MutableList<AccountFreezeViewModel.IdentityFreezeItem>,
    private val dataList: Map<AccountFreezeViewModel.IdentityFreezeItem, MutableList<AccountFreezeViewModel.IdentityFreezeItem>>,
    private val onSecurityFreezeItemClickListener: OnSecurityFreezeItemClickListener,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?,
    private val accessTokenProvider: AccessTokenFactory
) : BaseExpandableListAdapter() {

    /**
     * Gets the child item whose row container was tapped, not the group header.
     */
    interface OnSecurityFreezeItemClickListener {
        fun onSecurityFreezeItemClick(securityFreezeItem: AccountFreezeViewModel.IdentityFreezeItem)
    }

    /**
     * Gets the group item by position, then indexes into that group's child list.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return this.dataList[this.titleList[groupPosition]]!![childPosition]
    }

    /**
     * Ids are just positions, which matches hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val item = getChild(groupPosition, childPosition) as AccountFreezeViewModel.IdentityFreezeItem
        var mConvertView = convertView
        // A new row is inflated only when there is no view to reuse. Text size is adjusted only
        // then, because reused rows were already adjusted.
        if (mConvertView == null) {
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            mConvertView = inflater.inflate(R.layout.list_item, null)
            mViewAdjustmentHandler?.adjustTextSize(mConvertView)
        }

        val siteLogo = mConvertView.findViewById<View>(R.id.securityFreezeChildContainer) as RelativeLayout
        val txtListChild = mConvertView.findViewById<View>(R.id.title) as TextView
        val imageView = mConvertView.findViewById<ImageView>(R.id.img_site_logo)!!
        txtListChild.text = item.name
        // The listener is set again on every bind, so a reused row reports its current item and
        // not the one it showed before.
        siteLogo.setOnClickListener {
            onSecurityFreezeItemClickListener.onSecurityFreezeItemClick(item)
        }

        // A malformed or empty item URL gives an empty host; only the host is passed to the icon
        // loader.
        GlideUtil.loadImage(
            context,
            configProvider.iconProviderBaseUrl,
            try { URL(item.url).host } catch (e: MalformedURLException) { "" },
            imageView,
            accessTokenProvider
        )

        // Each dimension resource is read in pixels and cut to an Int, and these are used as
        // margins below.
        val leftMarginParams = context.resources.getDimension(R.dimen.dimen_16dp).toInt()
        val rightMarginParams = context.resources.getDimension(R.dimen.dimen_14dp).toInt()
        val topBottomMarginParams = context.resources.getDimension(R.dimen.dimen_10dp).toInt()
        val topBottomMarginParamsInner = context.resources.getDimension(R.dimen.dimen_4dp).toInt()

        // The first child gets the larger top margin; the last child also gets a bottom margin.
        val freezeChildItemContainer =
            mConvertView.findViewById<CardView>(R.id.freezeChildItemContainer)
        val layoutParams =
            freezeChildItemContainer.layoutParams as LinearLayout.LayoutParams
        // Example for a group with three children: child 0 gets a 10dp top margin, children 1 and
        // 2 get 4dp, and every bottom margin starts at 0.
        if (childPosition == 0) {
            layoutParams.setMargins(
                leftMarginParams,
                topBottomMarginParams,
                rightMarginParams,
                0
            )
        } else {
            layoutParams.setMargins(
                leftMarginParams,
                topBottomMarginParamsInner,
                rightMarginParams,
                0
            )
        }

        // Continuing the example, the last child (2) keeps its 4dp top margin and gets a 10dp
        // bottom margin. A sole child is both first and last, so it gets 10dp at both top and
        // bottom.
        if (isLastChild) {
            if (getChildrenCount(groupPosition) == 1) {
                layoutParams.setMargins(
                    leftMarginParams,
                    topBottomMarginParams,
                    rightMarginParams,
                    topBottomMarginParams
                )
            } else {
                layoutParams.setMargins(
                    leftMarginParams,
                    topBottomMarginParamsInner,
                    rightMarginParams,
                    topBottomMarginParams
                )
            }
        }


        // The margins are set again and a layout is requested, so a reused row drops the margins
        // from its earlier position.
        freezeChildItemContainer.layoutParams = layoutParams
        freezeChildItemContainer.requestLayout()

        return mConvertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return this.dataList[this.titleList[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return this.titleList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return this.titleList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val item = getGroup(groupPosition) as AccountFreezeViewModel.IdentityFreezeItem
        var mConvertView = convertView
        if (mConvertView == null) {
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Group headers use a different layout from child rows, and text size is adjusted only
            // when the header is first inflated.
            mConvertView = inflater.inflate(R.layout.list_header, null)
            mViewAdjustmentHandler?.adjustTextSize(mConvertView)
        }
        val txtListChild = mConvertView.findViewById<View>(R.id.title) as TextView
        txtListChild.text = item.name
        val rightArrow = mConvertView.findViewById<View>(R.id.idpsArrow) as android.widget.ImageView

        // The arrow image is picked again on every bind: up when the group is expanded, down when
        // it is collapsed.
        if (isExpanded) {
            rightArrow.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_faq_item_up_arrow,
                    context.theme
                )
            )
        } else {
            rightArrow.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_faq_item_down_arrow,
                    context.theme
                )
            )
        }

        return mConvertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Children are not selectable in the list, so taps reach the code only through the container
     * click listener set in getChildView.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
