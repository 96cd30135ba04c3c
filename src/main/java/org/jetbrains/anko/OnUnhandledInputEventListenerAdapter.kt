/*
 * Adapts a lambda to TvView.OnUnhandledInputEventListener, returning its Boolean for each input
 * event the TvView left unhandled.
 */
package org.jetbrains.anko

import android.media.tv.TvView
import android.view.InputEvent

internal class OnUnhandledInputEventListenerAdapter(
        private val function: (event: InputEvent?) -> Boolean
) : TvView.OnUnhandledInputEventListener {
    override fun onUnhandledInputEvent(event: InputEvent?): Boolean {
        return function(event)
    }
}
