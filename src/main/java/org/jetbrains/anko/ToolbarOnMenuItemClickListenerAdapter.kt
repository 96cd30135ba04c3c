/*
 * Adapts a lambda to Toolbar.OnMenuItemClickListener, returning the lambda's Boolean for each
 * clicked menu item unchanged.
 */
package org.jetbrains.anko

import android.view.MenuItem
import android.widget.Toolbar

internal class ToolbarOnMenuItemClickListenerAdapter(
        private val function: (item: MenuItem?) -> Boolean
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return function(item)
    }
}
