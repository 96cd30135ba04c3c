/*
 * Wraps a Kotlin function as a GestureOverlayView.OnGesturePerformedListener, passing it the
 * overlay and the gesture that was performed.
 */
package org.jetbrains.anko

import android.gesture.Gesture
import android.gesture.GestureOverlayView

/** @suppress */
private class SamOnGesturePerformedListener(val function: (overlay: GestureOverlayView, gesture: Gesture) -> Unit) : GestureOverlayView.OnGesturePerformedListener {
    override fun onGesturePerformed(overlay: GestureOverlayView, gesture: Gesture) = function(overlay, gesture)
}
