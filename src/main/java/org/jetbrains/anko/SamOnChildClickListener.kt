/*
 * Wraps a Kotlin function as an ExpandableListView.OnChildClickListener, passing all five callback
 * arguments to it in the same order.
 */
package org.jetbrains.anko

import android.view.View
import android.widget.ExpandableListView

/** @suppress */
private class SamOnChildClickListener(val function: (parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long) -> Boolean) : ExpandableListView.OnChildClickListener {
    /**
     * The function's Boolean result is returned directly as the listener's result.
     */
    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long) = function(parent, v, groupPosition, childPosition, id)
}
