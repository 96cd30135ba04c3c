/*
 * Binds a card row from optional arguments: avatar and icon images, title, subtitle and a
 * right-hand text, each looked up by id on rootView at bind time. A null image URI hides that
 * image view instead of loading it. When a class is passed, a click subscription on the card is
 * registered through addSubs. On click it returns the subtitle text to the hosting activity as a
 * result and finishes that activity.
 */
package com.lanrelio.xlab.youleprofessional.viewholders

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.CardView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding.view.RxView
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.viewholders.base.BaseViewHolder

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

import rx.Subscription

class AwesomeCellViewHolder<CTNV : ViewGroup> : BaseViewHolder<CardView, CTNV>, AnkoLogger {
    constructor(rootView: CardView?, anchors: Map<Int, View>?) : super(rootView, anchors)

    override var containerView: CTNV? = null

    /**
     * Not assigned here; enchant looks its views up on rootView directly.
     */
    var avatar: SimpleDraweeView? = null
    var title: TextView? = null
    var subtitle: TextView? = null
    var icon: SimpleDraweeView? = null
    override var subscriptions: MutableList<Subscription> = arrayListOf()

    fun enchant(avatarUri: Uri? = null,
                title: String? = null,
                subtitle: String? = null,
                iconUri: Uri? = null,
                textRight: String? = null,
                clazz: Class<*>? = null) {
        // apply returns its non-null receiver, so the run branch fires only for a null URI and
        // hides the avatar.
        avatarUri?.apply {
            (rootView!!.findViewById(R.id.awesome_avatar) as SimpleDraweeView?)?.setImageURI(avatarUri)
        } ?: run {
            (rootView!!.findViewById(R.id.awesome_avatar) as SimpleDraweeView?)?.visibility = View.GONE
        }
        (rootView!!.findViewById(R.id.awesome_title) as TextView?)?.text = title ?: ""

        (rootView!!.findViewById(R.id.awesome_subtitle) as TextView?)?.text = subtitle ?: ""

        iconUri?.apply {
            (rootView!!.findViewById(R.id.awesome_icon) as SimpleDraweeView?)?.setImageURI(iconUri)
        } ?: run {
            (rootView!!.findViewById(R.id.awesome_icon) as SimpleDraweeView?)?.visibility = View.GONE
        }

        // Null or empty text leaves this view untouched, whereas title and subtitle are always
        // overwritten, with an empty string for null.
        if (!textRight.isNullOrEmpty()) {
            val textView = rootView!!.findViewById(R.id.awesome_textRight) as TextView?
            textView?.text = textRight
        }

        if (clazz != null) {
            // On click, hand the subtitle back to the calling activity as the chosen address
            addSubs(RxView.clicks(rootView).subscribe {
                (rootView!!.context as? Activity)!!.apply {
                    setResult(Activity.RESULT_OK, Intent(this, clazz).putExtra(
                            "address", (rootView!!.findViewById(R.id.awesome_subtitle) as TextView).text))
                    info(this@AwesomeCellViewHolder)
                    // Called after setResult so the finished activity carries the result back.
                    finish()
                }
            })

        }
    }
}
