/*
 * An image button that relays each touch gesture to a Scrollee, which it gets from the generator
 * at every press. A press records its start point and starts the Scrollee. Each move passes the
 * offset from that point, unless the Scrollee reports that it is cancelled. The canceled flag
 * makes sure that onActionCanceled is signalled only once per gesture. Release either finishes the
 * gesture or just resets the flag, and howToGetTheScroller must be called before the first press.
 */
package com.lanrelio.xlab.youleprofessional.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageButton

import org.jetbrains.anko.AnkoLogger

class RecordButton @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ImageButton(context, attrs, defStyleAttr, defStyleRes), AnkoLogger{
    private var scrollerGenerator: (() -> Scrollee)? = null
    interface Scrollee {
        fun onActionStart()
        fun onActionMove(deltaX: Float, deltaY: Float): Boolean //返回值是指，当前deltaY是否过界
        fun onActionFinished()
        fun isActionFinished(): Boolean
        fun onActionCanceled()
        fun isActionCanceled(): Boolean
    }

    /**
     * Does nothing and is used only until the first press replaces it.
     */
    private var myScrollee: Scrollee = object: Scrollee {
        override fun onActionStart() {

        }

        override fun onActionMove(deltaX: Float, deltaY: Float): Boolean {
            return false
        }

        override fun onActionFinished() {

        }

        override fun isActionFinished(): Boolean {
            return true
        }

        override fun onActionCanceled() {

        }

        override fun isActionCanceled(): Boolean {
            return true
        }
    }
    var downX: Float = 0f
    var downY: Float = 0f
    /**
     * Set on the first move after cancellation is reported and cleared on release, so a cancelled
     * gesture never reaches onActionFinished.
     */
    var canceled = false

    fun setScrollee(s: Scrollee) {
        myScrollee = s
    }

    fun howToGetTheScroller(generator: (() -> Scrollee)) {
        scrollerGenerator = generator
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event?.x!!
                downY = event?.y!!

                myScrollee = scrollerGenerator!!()
                myScrollee.onActionStart()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if(myScrollee.isActionCanceled()){
                    if(!canceled) {
                        myScrollee.onActionCanceled()
                        canceled = true
                    }
                    true
                }else {
                    // A press at (100, 200) followed by a move to (90, 150) passes (-10, -50), and
                    // the Scrollee's result becomes the return value.
                    myScrollee.onActionMove(event?.x!! - downX, event?.y!! - downY)
                }
            }
            MotionEvent.ACTION_UP -> {
                if(canceled) {
                    canceled = false
                }else {
                    myScrollee.onActionFinished()
                }
                true
            }
            else -> true
        }
    }
}
