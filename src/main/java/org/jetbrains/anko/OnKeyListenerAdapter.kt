/*
 * Adapts a lambda to View.OnKeyListener, forwarding each view, key code and KeyEvent and returning
 * the lambda's Boolean.
 */
package org.jetbrains.anko

import android.view.KeyEvent
import android.view.View

internal class OnKeyListenerAdapter(
        private val function: (view: View?, keyCode: Int, event: KeyEvent?) -> Boolean
) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return function(view, keyCode, event)
    }
}
