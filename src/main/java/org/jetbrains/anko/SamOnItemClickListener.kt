/*
 * Wraps a Kotlin function as an AdapterView.OnItemClickListener, passing it the adapter view, the
 * clicked item view, the position and the row id.
 */
package org.jetbrains.anko

/** @suppress */
private class SamOnItemClickListener(val function: (parent: android.widget.AdapterView<*>, view: android.view.View, position: Int, id: Long) -> Unit) : android.widget.AdapterView.OnItemClickListener {
    override fun onItemClick(parent: android.widget.AdapterView<*>, view: android.view.View, position: Int, id: Long) = function(parent, view, position, id)
}
