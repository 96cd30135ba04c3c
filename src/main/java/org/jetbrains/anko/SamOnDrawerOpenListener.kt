/*
 * Wraps a no-argument Kotlin function as a SlidingDrawer.OnDrawerOpenListener and runs it each
 * time the drawer opens.
 */
package org.jetbrains.anko

import android.widget.SlidingDrawer

/** @suppress */
private class SamOnDrawerOpenListener(val function: () -> Unit) : SlidingDrawer.OnDrawerOpenListener {
    override fun onDrawerOpened() = function()
}
