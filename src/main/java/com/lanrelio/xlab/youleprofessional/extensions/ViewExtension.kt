/*
 * View helpers: ripple wraps a view in a MaterialRippleLayout, and snack forwards a message to
 * SnackBarManager.
 */
package com.lanrelio.xlab.youleprofessional.extensions

import android.graphics.Color
import android.support.design.widget.Snackbar
import android.view.View
import com.balysv.materialripple.MaterialRippleLayout
import com.lanrelio.xlab.youleprofessional.SnackBarManager

fun View.ripple() = this.ripple(Color.BLACK)
/**
 * A null colour falls back to black, and the original view is returned rather than the ripple
 * layout.
 */
fun View.ripple(rippleColor: Int?): View {
    MaterialRippleLayout.on(this)
            .rippleColor(rippleColor ?: Color.BLACK)
            .create()

    return this
}

fun View.snack(text: String, length: Int = Snackbar.LENGTH_SHORT) {
    SnackBarManager.snack(this, text, length)
}
