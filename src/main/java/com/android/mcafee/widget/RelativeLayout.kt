/*
 * Extends the platform RelativeLayout unchanged. The three constructors forward every argument, so
 * it inflates from XML with attributes and a default style like the base class.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet

/** The app's relative layout: the platform layout under the name the layouts and screens use. */
open class RelativeLayout : android.widget.RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
