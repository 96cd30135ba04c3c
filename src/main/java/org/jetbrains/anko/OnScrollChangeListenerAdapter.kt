/*
 * Adapts a lambda to View.OnScrollChangeListener, forwarding the view with its current scroll
 * offsets followed by the previous ones, in that order.
 */
package org.jetbrains.anko

import android.view.View

internal class OnScrollChangeListenerAdapter(
        private val function: (
            view: View?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int) -> Unit
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        function(view, scrollX, scrollY, oldScrollX, oldScrollY)
    }
}
