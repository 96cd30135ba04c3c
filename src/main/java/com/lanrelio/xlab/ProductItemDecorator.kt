/*
 * Pads each RecyclerView item on the left, right and bottom, and adds top padding only to the
 * first item, so adjacent items are separated by a single gap.
 */
package com.lanrelio.xlab

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.lanrelio.xlab.youleprofessional.R

class ProductItemDecorator() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        super.getItemOffsets(outRect, view, parent, state)
        var pad: Int = PAD
        // Falls back to PAD if the view, context or resources is null or the dimension lookup
        // throws.
        try{
            pad = view?.context?.resources?.getDimension(R.dimen.list_divider_height_default)!!.toInt()
        }catch (t:Throwable){
            pad = PAD
        }

        val pos = parent?.getChildAdapterPosition(view)
        if(pos == RecyclerView.NO_POSITION){
            return
        }
        val itemCount = state!!.itemCount
        var top = 0
        when{
            pos == 0 -> {
                outRect?.set(pad, pad, pad, pad)
            }
            itemCount > 0 && pos == itemCount - 1  -> {
                outRect?.set(pad, top, pad, pad)
            }
            else -> outRect?.set(pad, top, pad, pad)
        }
    }
    companion object{
        val PAD = 48
    }
}
