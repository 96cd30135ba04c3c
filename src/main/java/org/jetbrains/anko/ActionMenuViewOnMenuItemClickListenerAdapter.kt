/*
 * Adapts a lambda to ActionMenuView.OnMenuItemClickListener, returning the lambda's Boolean for
 * each clicked menu item unchanged.
 */
package org.jetbrains.anko

import android.view.MenuItem
import android.widget.ActionMenuView

internal class ActionMenuViewOnMenuItemClickListenerAdapter(
        private val function: (item: MenuItem?) -> Boolean
) : ActionMenuView.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return function(item)
    }
}
