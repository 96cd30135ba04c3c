/*
 * Wraps a Kotlin function as a MediaPlayer.OnInfoListener, passing it the what and extra codes and
 * returning its Boolean result.
 */
package org.jetbrains.anko

/** @suppress */
private class SamOnInfoListener(val function: (mp: android.media.MediaPlayer, what: Int, extra: Int) -> Boolean) : android.media.MediaPlayer.OnInfoListener {
    override fun onInfo(mp: android.media.MediaPlayer, what: Int, extra: Int) = function(mp, what, extra)
}
