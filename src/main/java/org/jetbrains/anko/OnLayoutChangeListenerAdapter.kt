/*
 * Adapts a lambda to View.OnLayoutChangeListener, so a caller can react to a view's bounds
 * changing with a plain function.
 */
package org.jetbrains.anko

import android.view.View

internal class OnLayoutChangeListenerAdapter(
        private val function: (
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int) -> Unit
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int) {
        // The arguments keep the listener's order: the new left, top, right and bottom come first,
        // then the old four.
        function(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }
}
