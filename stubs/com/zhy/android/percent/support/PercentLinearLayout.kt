// Stand-in for com.zhy percent-support-extends (not served by any registry): only the members
// this app calls. android.support.percent has no linear layout; the app's layouts give it no
// percentages, so it lays out as a LinearLayout.
package com.zhy.android.percent.support

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class PercentLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
