/*
 * Shows a list of layouts one after another in a FrameLayout that fills the dialog. onCreate
 * builds the container and shows the first layout. Each tap on the container advances index, and a
 * tap past the last layout calls dismiss.
 */
package com.zenrivio.identity.dwsCoachmark

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * Coach marks laid over the screen: each layout in turn fills the window; a tap shows the next
 * one, and after the last the marks are dismissed (the owner's dismiss listener then runs).
 *
 * @param themeResId the dialog theme; 0 for a translucent full-screen one
 */
class CoachMarkView(context: Context, themeResId: Int, private val layouts: List<Int>) :
    Dialog(context, if (themeResId != 0) themeResId else android.R.style.Theme_Translucent_NoTitleBar) {

    private var index = 0
    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(context)
        container.setOnClickListener { showNext() }
        setContentView(container)
        showLayout()
    }

    private fun showLayout() {
        container.removeAllViews()
        if (index < layouts.size) {
            LayoutInflater.from(context).inflate(layouts[index], container, true)
        }
    }

    private fun showNext() {
        // With two layouts, for example, the first tap sets index to 1 and shows the second, and
        // the second tap sets it to 2 and dismisses.
        index++
        if (index >= layouts.size) {
            dismiss()
        } else {
            showLayout()
        }
    }
}
