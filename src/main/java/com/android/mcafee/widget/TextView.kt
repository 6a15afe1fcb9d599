/*
 * Extends AppCompatTextView without changes. The constructors forward their arguments, so XML
 * attributes and the default style attribute reach the AppCompat text view unchanged.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet

/** The app's text view: an AppCompat text view under the name the layouts and screens use. */
open class TextView : androidx.appcompat.widget.AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
