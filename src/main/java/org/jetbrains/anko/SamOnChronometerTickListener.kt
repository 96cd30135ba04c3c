/*
 * Wraps a Kotlin function as a Chronometer.OnChronometerTickListener, calling it with the ticking
 * chronometer on every tick.
 */
package org.jetbrains.anko

import android.widget.Chronometer

/** @suppress */
private class SamOnChronometerTickListener(val function: (chronometer: Chronometer) -> Unit) : Chronometer.OnChronometerTickListener {
    override fun onChronometerTick(chronometer: Chronometer) = function(chronometer)
}
