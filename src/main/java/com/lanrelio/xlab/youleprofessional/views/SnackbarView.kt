/*
 * Shows a short Snackbar anchored to snackbarSpawner; when that view is null, snack does nothing.
 */
package com.lanrelio.xlab.youleprofessional.views

import android.support.design.widget.Snackbar
import android.view.View

interface SnackbarView {
  val snackbarSpawner: View?

  fun snack(str: String) {
    snackbarSpawner?.let {
      Snackbar.make(it, str, Snackbar.LENGTH_SHORT).show()
    }
  }
}
