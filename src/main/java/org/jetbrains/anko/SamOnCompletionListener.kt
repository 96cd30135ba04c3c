/*
 * Wraps a Kotlin function as a MediaPlayer.OnCompletionListener and passes it the player that
 * finished.
 */
package org.jetbrains.anko

/** @suppress */
private class SamOnCompletionListener(val function: (mp: android.media.MediaPlayer) -> Unit) : android.media.MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: android.media.MediaPlayer) = function(mp)
}
