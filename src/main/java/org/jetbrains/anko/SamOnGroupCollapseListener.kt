/*
 * Wraps a Kotlin function as an ExpandableListView.OnGroupCollapseListener and passes it only the
 * position of the collapsed group.
 */
package org.jetbrains.anko

import android.widget.ExpandableListView

/** @suppress */
private class SamOnGroupCollapseListener(val function: (groupPosition: Int) -> Unit) : ExpandableListView.OnGroupCollapseListener {
    override fun onGroupCollapse(groupPosition: Int) = function(groupPosition)
}
