/*
 * Wraps a Kotlin function as an ExpandableListView.OnGroupClickListener, passing it the list, the
 * view, the group position and the id, and returning its Boolean result.
 */
package org.jetbrains.anko

import android.view.View
import android.widget.ExpandableListView

/** @suppress */
private class SamOnGroupClickListener(val function: (parent: ExpandableListView, v: View, groupPosition: Int, id: Long) -> Boolean) : ExpandableListView.OnGroupClickListener {
    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long) = function(parent, v, groupPosition, id)
}
