/*
 * Wraps a no-argument Kotlin function as an AutoCompleteTextView.OnDismissListener and calls it on
 * each dismiss.
 */
package org.jetbrains.anko

import android.widget.AutoCompleteTextView

/** @suppress */
private class SamOnDismissListener(val function: () -> Unit) : AutoCompleteTextView.OnDismissListener {
    override fun onDismiss() = function()
}
