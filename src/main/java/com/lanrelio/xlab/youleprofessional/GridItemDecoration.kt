/*
 * Gives every RecyclerView item that is bound to the adapter equal padding on all four sides,
 * using the list_divider_height_default dimension.
 */
package com.lanrelio.xlab.youleprofessional

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class GridItemDecoration : RecyclerView.ItemDecoration() {

    companion object {
        val PAD = 12
    }

    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        super.getItemOffsets(outRect, view, parent, state)
        // Any failure, including a null view or context tripping the !!, falls back to PAD (12
        // pixels).
        val pad = try {
            view?.context?.resources?.getDimension(R.dimen.list_divider_height_default)!!.toInt()
        } catch(e: Throwable) {
            PAD
        }
        // Views with no adapter position keep the offsets left by super.
        if (parent?.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            if (outRect != null) {
                outRect.set(pad, pad, pad, pad)
            }
        }
    }
}
