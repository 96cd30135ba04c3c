/*
 * Adapts a lambda to View.OnLongClickListener, returning its Boolean as the listener's result.
 */
package org.jetbrains.anko

import android.view.View

internal class OnLongClickListenerAdapter(
        private val function: (v: View?) -> Boolean
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return function(v)
    }
}
