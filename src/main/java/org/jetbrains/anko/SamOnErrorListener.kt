/*
 * Wraps a Kotlin function as a MediaPlayer.OnErrorListener, passing it the player and the what and
 * extra codes and returning its Boolean result.
 */
package org.jetbrains.anko

/** @suppress */
private class SamOnErrorListener(val function: (mp: android.media.MediaPlayer, what: Int, extra: Int) -> Boolean) : android.media.MediaPlayer.OnErrorListener {
    override fun onError(mp: android.media.MediaPlayer, what: Int, extra: Int) = function(mp, what, extra)
}
