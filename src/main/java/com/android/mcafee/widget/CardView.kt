/*
 * Subclasses the AndroidX CardView with nothing added. The three constructors pass every argument
 * through, so XML inflation and creation in code behave exactly as in the base class.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet

/** The app's card: the AndroidX card view under the name the layouts and screens use. */
open class CardView : androidx.cardview.widget.CardView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
