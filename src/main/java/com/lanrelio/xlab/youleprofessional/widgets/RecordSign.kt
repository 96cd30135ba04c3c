/*
 * A card that tracks a recording gesture through the RecordButton.Scrollee callbacks.
 * onActionStart fades and slides it in and starts the recorder. onActionMove slides an inner cover
 * with the drag and flags cancellation once the drag covers the card's full height.
 * onActionCanceled discards the recording and onActionFinished finishes it; both fade the card out
 * and detach it. Without a recorder set, the gesture animates but records nothing.
 */
package com.lanrelio.xlab.youleprofessional.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.lanrelio.xlab.youleprofessional.R
import com.zhy.android.percent.support.PercentFrameLayout
import kotlin.jvm.JvmOverloads
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.find
import org.jetbrains.anko.layoutInflater

class RecordSign @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        CardView(context, attrs, defStyleAttr), RecordButton.Scrollee, AnkoLogger {
    companion object {
        /**
         * Multiplier from finger travel to cover travel; at 1 the cover follows the drag exactly.
         */
        val DRAG_RATIO = 1f
        /**
         * Pixel offset below rest where the card starts its entry and ends its exit.
         */
        val INITIAL_OFFSET_Y = 120
    }
    var recorder: AudioRecorder? = null

    init {
        context?.layoutInflater?.inflate(R.layout.record_sign, this, true)
        visibility = View.GONE
    }

    var initialed = false
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (!initialed) {
            // Pushes the cover one drawn height down; done only once so later redraws don't undo a
            // drag.
            find<PercentFrameLayout>(R.id.record_sign_cover).translationY = canvas?.height?.toFloat()!!
            initialed = true
        }
    }

    override fun onActionStart() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                alpha = it.animatedValue as Float
                // At animated value 0.5 the card sits 60 px below rest.
                translationY = INITIAL_OFFSET_Y * (1 - it.animatedValue as Float)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    alpha = 0f
                    visibility = View.VISIBLE
                    // Recording starts when the entry animation begins, not when it ends.
                    recorder?.startRec()
                }

                override fun onAnimationEnd(animation: Animator) {
                    alpha = 1f
                }
            })
            duration = 580
        }.start()
    }


    var canceled = false
    override fun onActionMove(deltaX: Float, deltaY: Float): Boolean {
        // Upward drags give negative deltaY: with height 300, deltaY -100 puts the cover at 200,
        // while -300 or less pins it at 0 and marks the gesture canceled.
        val ret = height + DRAG_RATIO * deltaY <= 0
        if (ret) canceled = true
        find<PercentFrameLayout>(R.id.record_sign_cover).translationY = if (ret) 0f else height + DRAG_RATIO * deltaY
        return ret
    }

    override fun isActionCanceled(): Boolean = canceled
    override fun onActionCanceled() {
        recorder?.discardRec()
        animateQuit()
    }

    override fun isActionFinished(): Boolean = true
    override fun onActionFinished() {
        recorder?.finishRec()
        animateQuit()
    }

    private fun animateQuit() {
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                alpha = it.animatedValue as Float
                translationY = INITIAL_OFFSET_Y * (1 - it.animatedValue as Float)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Hides the card and then removes it from its parent, if it has one.
                    visibility = View.GONE
                    (parent as? ViewGroup)?.let { it.removeView(this@RecordSign) }
                }
            })
            duration = 580
        }.start()
    }
}
