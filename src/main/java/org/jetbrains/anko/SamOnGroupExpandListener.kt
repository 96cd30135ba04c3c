/*
 * Wraps a Kotlin function as an ExpandableListView.OnGroupExpandListener and passes it only the
 * position of the expanded group.
 */
package org.jetbrains.anko

import android.widget.ExpandableListView

/** @suppress */
private class SamOnGroupExpandListener(val function: (groupPosition: Int) -> Unit) : ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int) = function(groupPosition)
}
