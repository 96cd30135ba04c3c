/*
 * Adapts a lambda to NumberPicker.OnScrollListener, forwarding the picker and its new scroll-state
 * constant to the lambda.
 */
package org.jetbrains.anko

import android.widget.NumberPicker

internal class OnScrollListenerAdapter(
        private val function: (view: NumberPicker?, scrollState: Int) -> Unit
) : NumberPicker.OnScrollListener {
    override fun onScrollStateChange(view: NumberPicker?, scrollState: Int) {
        function(view, scrollState)
    }
}
