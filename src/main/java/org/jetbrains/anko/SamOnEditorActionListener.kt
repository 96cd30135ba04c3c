/*
 * Wraps a Kotlin function as a TextView.OnEditorActionListener and returns its Boolean result.
 */
package org.jetbrains.anko

import android.view.KeyEvent

/** @suppress */
private class SamOnEditorActionListener(val function: (v: android.widget.TextView, actionId: Int, event: KeyEvent?) -> Boolean) : android.widget.TextView.OnEditorActionListener {
    /**
     * The key event is nullable and is passed to the function unchanged, including when it is
     * null.
     */
    override fun onEditorAction(v: android.widget.TextView, actionId: Int, event: KeyEvent?) = function(v, actionId, event)
}
