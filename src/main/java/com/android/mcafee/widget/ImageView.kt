/*
 * Extends AppCompatImageView without changes. Each constructor forwards its arguments, so layouts
 * can inflate it with attributes and a style exactly like the AppCompat view.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet

/** The app's image view: an AppCompat image view under the name the layouts and screens use. */
open class ImageView : androidx.appcompat.widget.AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
