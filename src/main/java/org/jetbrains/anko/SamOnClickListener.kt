/*
 * Wraps a Kotlin function as a View.OnClickListener and passes it the clicked view.
 */
package org.jetbrains.anko

/** @suppress */
private class SamOnClickListener(val function: (v: android.view.View) -> Unit) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) = function(v)
}
