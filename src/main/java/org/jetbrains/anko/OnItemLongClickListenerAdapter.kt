/*
 * Adapts a lambda to AdapterView.OnItemLongClickListener, forwarding parent, view, position and id
 * in order and returning the lambda's Boolean result.
 */
package org.jetbrains.anko

import android.view.View
import android.widget.AdapterView

internal class OnItemLongClickListenerAdapter(
        private val function: (parent: AdapterView<*>?, view: View?, position: Int, id: Long) -> Boolean
) : AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        return function(parent, view, position, id)
    }
}
