// Stand-in for com.zhy percent-support-extends (not served by any registry): only the members
// this app calls. Built on the support library's PercentRelativeLayout.
package com.zhy.android.percent.support

import android.content.Context
import android.util.AttributeSet

open class PercentRelativeLayout(context: Context, attrs: AttributeSet?) :
        android.support.percent.PercentRelativeLayout(context, attrs)
