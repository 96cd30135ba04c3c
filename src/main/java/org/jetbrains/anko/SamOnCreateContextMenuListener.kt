/*
 * Wraps a Kotlin function as a View.OnCreateContextMenuListener, passing it the menu, the view and
 * the menu info.
 */
package org.jetbrains.anko

import android.view.ContextMenu

/** @suppress */
private class SamOnCreateContextMenuListener(val function: (menu: ContextMenu, v: android.view.View, menuInfo: android.view.ContextMenu.ContextMenuInfo?) -> Unit) : android.view.View.OnCreateContextMenuListener {
    /**
     * The lambda type keeps menuInfo nullable, so the wrapped function must handle a null value.
     */
    override fun onCreateContextMenu(menu: android.view.ContextMenu, v: android.view.View, menuInfo: android.view.ContextMenu.ContextMenuInfo?) = function(menu, v, menuInfo)
}
