/*
 * Extends the platform LinearLayout unchanged. Its three constructors forward their arguments, so
 * both code and XML inflation create it just like the base class.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet

/** The app's linear layout: the platform layout under the name the layouts and screens use. */
open class LinearLayout : android.widget.LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
