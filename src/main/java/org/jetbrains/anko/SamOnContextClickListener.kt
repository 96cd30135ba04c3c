/*
 * Wraps a Kotlin function as a View.OnContextClickListener and returns its Boolean result for the
 * clicked view.
 */
package org.jetbrains.anko

/** @suppress */
private class SamOnContextClickListener(val function: (v: android.view.View) -> Boolean) : android.view.View.OnContextClickListener {
    override fun onContextClick(v: android.view.View) = function(v)
}
