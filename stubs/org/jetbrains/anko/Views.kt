// Stand-in for the Anko library (not served by any registry): only the members this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

/** The view with [id]; throws when there is none. */
fun <T : View> Activity.find(id: Int): T =
        findViewById<T>(id) ?: throw IllegalArgumentException("No view with id $id in $this")

/** The view with [id] inside this view; throws when there is none. */
fun <T : View> View.find(id: Int): T =
        findViewById<T>(id) ?: throw IllegalArgumentException("No view with id $id in $this")

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/** [value] density-independent pixels in pixels on this device. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

var View.enabled: Boolean
    get() = isEnabled
    set(value) {
        isEnabled = value
    }

var TextView.textColor: Int
    get() = currentTextColor
    set(value) {
        setTextColor(value)
    }
