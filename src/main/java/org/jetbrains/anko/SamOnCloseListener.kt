/*
 * Wraps a no-argument Kotlin function as a SearchView.OnCloseListener and returns its Boolean
 * result.
 */
package org.jetbrains.anko

import android.widget.SearchView

/** @suppress */
private class SamOnCloseListener(val function: () -> Boolean) : SearchView.OnCloseListener {
    override fun onClose() = function()
}
