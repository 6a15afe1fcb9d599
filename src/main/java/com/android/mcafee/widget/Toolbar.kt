/*
 * Extends the AppCompat Toolbar unchanged. Its constructors forward every argument, so it can be
 * inflated from XML or built in code just like the base class.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet

/** The app's toolbar: the AppCompat toolbar under the name the layouts and screens use. */
open class Toolbar : androidx.appcompat.widget.Toolbar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
