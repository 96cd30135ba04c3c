/*
 * Wraps a Kotlin function as a CompoundButton.OnCheckedChangeListener, so every checked-state
 * callback passes the button and its new state to it unchanged.
 */
package org.jetbrains.anko

import android.widget.CompoundButton

/** @suppress */
private class SamCompoundButtonOnCheckedChangeListener(val function: (buttonView: CompoundButton, isChecked: Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = function(buttonView, isChecked)
}
