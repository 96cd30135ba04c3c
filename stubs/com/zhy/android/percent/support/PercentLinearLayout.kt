// Stand-in for com.zhy percent-support-extends (not served by any registry): only the members
// this app calls. android.support.percent has no linear layout, so this is a LinearLayout whose
// children may carry the support library's percent attributes (app:layout_widthPercent etc.).
package com.zhy.android.percent.support

import android.content.Context
import android.content.res.TypedArray
import android.support.percent.PercentLayoutHelper
import android.util.AttributeSet
import android.widget.LinearLayout

open class PercentLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    private val helper = PercentLayoutHelper(this)

    override fun generateLayoutParams(attrs: AttributeSet): LinearLayout.LayoutParams = LayoutParams(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        helper.adjustChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (helper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        helper.restoreOriginalParams()
    }

    class LayoutParams(c: Context, attrs: AttributeSet) : LinearLayout.LayoutParams(c, attrs),
            PercentLayoutHelper.PercentLayoutParams {
        private val info: PercentLayoutHelper.PercentLayoutInfo? = PercentLayoutHelper.getPercentLayoutInfo(c, attrs)

        override fun getPercentLayoutInfo(): PercentLayoutHelper.PercentLayoutInfo? = info

        // layout_width and layout_height may be left out when a percentage gives them.
        override fun setBaseAttributes(a: TypedArray, widthAttr: Int, heightAttr: Int) {
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr)
        }
    }
}
