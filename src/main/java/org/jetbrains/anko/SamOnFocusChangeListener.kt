/*
 * Wraps a Kotlin function as a View.OnFocusChangeListener, passing it the view and whether that
 * view now has focus.
 */
package org.jetbrains.anko

/** @suppress */
private class SamOnFocusChangeListener(val function: (v: android.view.View, hasFocus: Boolean) -> Unit) : android.view.View.OnFocusChangeListener {
    override fun onFocusChange(v: android.view.View, hasFocus: Boolean) = function(v, hasFocus)
}
