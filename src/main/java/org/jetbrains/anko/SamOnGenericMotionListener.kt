/*
 * Wraps a Kotlin function as a View.OnGenericMotionListener, passing each motion event to it and
 * returning its Boolean result.
 */
package org.jetbrains.anko

import android.view.MotionEvent

/** @suppress */
private class SamOnGenericMotionListener(val function: (v: android.view.View, event: MotionEvent) -> Boolean) : android.view.View.OnGenericMotionListener {
    override fun onGenericMotion(v: android.view.View, event: MotionEvent) = function(v, event)
}
