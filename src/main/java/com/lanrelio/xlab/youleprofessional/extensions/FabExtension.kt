/*
 * Lets a floating action button show a text label by building a TextView in the button's context
 * and adding it to the button's parent layout.
 */
package com.lanrelio.xlab.youleprofessional.extensions

import android.support.design.widget.FloatingActionButton
import android.view.ViewGroup
import android.widget.TextView

fun FloatingActionButton.addText(str: String) {
    val vg = this
    val t = TextView(this.context)
    t.setText(str)

    // The label goes into the parent, not the button; if the parent is null or not a ViewGroup,
    // the label is silently dropped.
    vg.parent.let {
        if (it is ViewGroup) {
            it.addView(t)
        }
    }
}
