/*
 * Adds nothing to the AndroidX ConstraintLayout. The three constructors forward unchanged, so XML
 * inflation with attributes and a default style attribute works as in the base class.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet

/** The app's constraint layout: the AndroidX layout under the name the layouts and screens use. */
open class ConstraintLayout : androidx.constraintlayout.widget.ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
