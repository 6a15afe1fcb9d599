/*
 * Draws one dot per page of a ViewPager2 and colours the dot of the current page; a tap on a dot
 * moves the pager to that page. setViewPager2 rebuilds the row and subscribes to page changes, and
 * each page selection then recolours every dot through refreshDotsColors.
 */
package com.zenrivio.identity.indicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.zenrivio.identity.R

/**
 * A row of dots under a ViewPager2, one per page (layout dot_layout); the dot of the current
 * page is coloured.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var viewPager: ViewPager2? = null
    private val dots = ArrayList<ImageView>()

    init {
        orientation = HORIZONTAL
    }

    fun setViewPager2(pager: ViewPager2) {
        viewPager = pager
        // The old views and dots are cleared, so a repeated call starts from an empty row rather
        // than adding to it.
        removeAllViews()
        dots.clear()
        // The page count is read only once, here, so the pager's adapter must be set before this
        // call; with no adapter there are no dots, and a later change to the page count needs
        // another call.
        val count = pager.adapter?.itemCount ?: 0
        for (i in 0 until count) {
            val item = LayoutInflater.from(context).inflate(R.layout.dot_layout, this, false)
            val dot = item.findViewById<ImageView>(R.id.dot)
            // Each listener captures its own index i, so a tap selects the page at that dot's
            // position.
            dot.setOnClickListener { pager.currentItem = i }
            dots.add(dot)
            addView(item)
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                refreshDotsColors()
            }
        })
        refreshDotsColors()
    }

    fun refreshDotsColors() {
        // With no pager set yet, page 0 counts as the current one.
        val current = viewPager?.currentItem ?: 0
        val size = resources.getDimensionPixelSize(R.dimen.dws_dot_size)
        for ((i, dot) in dots.withIndex()) {
            // A new oval drawable is built for every dot on every refresh, sized from dws_dot_size
            // and given the selected or unselected colour by comparing its index with the current
            // page.
            dot.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setSize(size, size)
                setColor(ContextCompat.getColor(context,
                    if (i == current) R.color.dws_dot_selected else R.color.dws_dot_unselected))
            })
        }
    }
}
