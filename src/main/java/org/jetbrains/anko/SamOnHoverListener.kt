/*
 * Wraps a Kotlin function as a View.OnHoverListener, passing each hover event to it and returning
 * its Boolean result.
 */
package org.jetbrains.anko

import android.view.MotionEvent

/** @suppress */
private class SamOnHoverListener(val function: (v: android.view.View, event: MotionEvent) -> Boolean) : android.view.View.OnHoverListener {
    override fun onHover(v: android.view.View, event: MotionEvent) = function(v, event)
}
