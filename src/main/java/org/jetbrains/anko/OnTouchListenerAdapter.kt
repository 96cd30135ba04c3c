/*
 * Adapts a lambda to View.OnTouchListener, forwarding the view and MotionEvent and returning the
 * lambda's Boolean as the result.
 */
package org.jetbrains.anko

import android.view.MotionEvent
import android.view.View

internal class OnTouchListenerAdapter(
        private val function: (v: View?, event: MotionEvent?) -> Boolean
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return function(v, event)
    }
}
