/*
 * Wraps a no-argument Kotlin function as a SlidingDrawer.OnDrawerCloseListener and runs it each
 * time the drawer closes.
 */
package org.jetbrains.anko

import android.widget.SlidingDrawer

/** @suppress */
private class SamOnDrawerCloseListener(val function: () -> Unit) : SlidingDrawer.OnDrawerCloseListener {
    override fun onDrawerClosed() = function()
}
