/*
 * Exposes an optional support Toolbar that implementers supply, possibly null.
 */
package com.lanrelio.xlab.youleprofessional.views

import android.support.v7.widget.Toolbar

interface ToolbarView {
  val toolbar: Toolbar?
}
