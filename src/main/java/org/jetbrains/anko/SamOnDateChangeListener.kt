/*
 * Wraps a Kotlin function as a CalendarView.OnDateChangeListener; the year, month and day of month
 * are passed on exactly as the calendar reports them.
 */
package org.jetbrains.anko

import android.widget.CalendarView

/** @suppress */
private class SamOnDateChangeListener(val function: (view: CalendarView, year: Int, month: Int, dayOfMonth: Int) -> Unit) : CalendarView.OnDateChangeListener {
    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) = function(view, year, month, dayOfMonth)
}
