/*
 * Adapts a lambda to View.OnSystemUiVisibilityChangeListener, passing the new visibility flags
 * straight to it.
 */
package org.jetbrains.anko

import android.view.View

internal class OnSystemUiVisibilityChangeListenerAdapter(
        private val function: (visibility: Int) -> Unit
) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        function(visibility)
    }
}
