/*
 * A link movement method for TextViews that consumes taps falling after the end of the text, so
 * they never reach link handling, and that offers a lazily created cached instance.
 */
package com.zenrivio.identity.util

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class MovementMethod : LinkMovementMethod() {
    private var cachedInstance: MovementMethod? = null

    /**
     * The cache is a per-object field, so each MovementMethod builds and keeps its own separate
     * instance the first time this is called.
     */
    fun getInstance(): MovementMethod? {
        if (cachedInstance == null) {
            cachedInstance = MovementMethod()
        }
        return cachedInstance
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable?, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates are moved into layout space by subtracting padding and adding
            // scroll, so the offset lookup matches the drawn text.
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            // Consume touches that fall past the end of the text
            if (layout.getOffsetForHorizontal(
                    layout.getLineForVertical(y),
                    x.toFloat()
                ) >= widget.text.length
            ) {
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
