// Stand-in for the Anko library (not served by any registry): only the members this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Builds an alert dialog with [message] and, if given, [title]; call show() on the result. */
fun Activity.alert(message: String, title: String? = null, init: AlertBuilder.() -> Unit): AlertBuilder {
    val builder = AlertBuilder(this)
    builder.builder.setMessage(message)
    if (title != null) builder.builder.setTitle(title)
    builder.init()
    return builder
}

class AlertBuilder(val ctx: Context) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)

    /** An "OK" button; [onClicked] runs with the dialog as receiver. */
    fun positiveButton(onClicked: DialogInterface.() -> Unit) {
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.onClicked() }
    }

    /** A "Cancel" button; [onClicked] runs with the dialog as receiver. */
    fun negativeButton(onClicked: DialogInterface.() -> Unit) {
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.onClicked() }
    }

    fun show(): AlertDialog = builder.show()
}
