/*
 * Wraps a Kotlin function as a View.OnApplyWindowInsetsListener, so the insets the function
 * returns become the listener's result.
 */
package org.jetbrains.anko

import android.view.View
import android.view.WindowInsets

/** @suppress */
private class SamOnApplyWindowInsetsListener(val function: (v: View, windowInsets: WindowInsets) -> WindowInsets) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsets) = function(v, windowInsets)
}
