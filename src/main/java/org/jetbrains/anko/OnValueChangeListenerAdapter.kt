/*
 * Adapts a lambda to NumberPicker.OnValueChangeListener, forwarding the picker with its old value
 * first and its new value second.
 */
package org.jetbrains.anko

import android.widget.NumberPicker

internal class OnValueChangeListenerAdapter(
        private val function: (view: NumberPicker?, oldVal: Int, newVal: Int) -> Unit
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(view: NumberPicker?, oldVal: Int, newVal: Int) {
        function(view, oldVal, newVal)
    }
}
