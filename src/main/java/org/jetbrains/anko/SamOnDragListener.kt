/*
 * Wraps a Kotlin function as a View.OnDragListener, passing each drag event to it and returning
 * its Boolean result.
 */
package org.jetbrains.anko

/** @suppress */
private class SamOnDragListener(val function: (v: android.view.View, event: android.view.DragEvent) -> Boolean) : android.view.View.OnDragListener {
    override fun onDrag(v: android.view.View, event: android.view.DragEvent) = function(v, event)
}
