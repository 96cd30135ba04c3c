/*
 * Adapts a lambda to TimePicker.OnTimeChangedListener, forwarding the picker, the hour of day and
 * the minute on each change.
 */
package org.jetbrains.anko

import android.widget.TimePicker

internal class OnTimeChangedListenerAdapter(
        private val function: (view: TimePicker?, hourOfDay: Int, minute: Int) -> Unit
) : TimePicker.OnTimeChangedListener {
    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        function(view, hourOfDay, minute)
    }
}
