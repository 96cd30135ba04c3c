/*
 * Exposes an optional TabLayout that implementers supply, possibly null.
 */
package com.lanrelio.xlab.youleprofessional.views

import android.support.design.widget.TabLayout

interface TabbarView {
  val tabbar: TabLayout?
}
