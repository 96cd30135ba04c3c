/*
 * Adapts a lambda to TabHost.OnTabChangeListener, passing it each changed tab's id.
 */
package org.jetbrains.anko

import android.widget.TabHost

internal class OnTabChangeListenerAdapter(
        private val function: (tabId: String?) -> Unit
) : TabHost.OnTabChangeListener {
    override fun onTabChanged(tabId: String?) {
        function(tabId)
    }
}
