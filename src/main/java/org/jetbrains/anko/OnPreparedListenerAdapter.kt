/*
 * Adapts a lambda to MediaPlayer.OnPreparedListener, handing it the prepared player on each
 * callback.
 */
package org.jetbrains.anko

import android.media.MediaPlayer

internal class OnPreparedListenerAdapter(
        private val function: (mp: MediaPlayer?) -> Unit
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        function(mp)
    }
}
