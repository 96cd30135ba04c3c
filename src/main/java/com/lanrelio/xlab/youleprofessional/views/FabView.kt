/*
 * Exposes an optional floating action button that implementers supply.
 */
package com.lanrelio.xlab.youleprofessional.views

import android.support.design.widget.FloatingActionButton

interface FabView {
  val fab: FloatingActionButton?
}
