/*
 * Builds the service detail screen inside a CoordinatorLayout. In init it looks up the poster,
 * title, description and book button, blanks both text views, and passes two subscriptions to the
 * inherited addSubs. The first fetches the service detail for serviceId on the IO scheduler and
 * fills the views on the main thread. The second opens BookingActivity whenever the button is
 * clicked.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.service

import android.net.Uri
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding.view.RxView
import com.lanrelio.xlab.youleprofessional.BaseObserver
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.activities.service.BookingActivity
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.viewholders.base.BaseViewHolder

import org.jetbrains.anko.startActivity

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ServiceViewHolder<CTNV : ViewGroup>(rootView: CoordinatorLayout?,
    anchors: Map<Int, View>?,
    val serviceId: Long)
    : BaseViewHolder<CoordinatorLayout, CTNV>(rootView, anchors) {
  /**
   * Overridden as null, and nothing in this class assigns it.
   */
  override var containerView: CTNV? = null

  override var subscriptions: MutableList<Subscription> = arrayListOf()

  var poster: SimpleDraweeView? = null
  var title: TextView? = null
  var description: TextView? = null
  var bookBtn: Button? = null

  init {
    toolbar?.title = "服务内容 "

    // The nullable casts let a null rootView or a missing id yield null rather than throw.
    poster = rootView?.findViewById(R.id.service_poster) as SimpleDraweeView?
    title = rootView?.findViewById(R.id.service_title) as TextView?
    title?.text = ""

    description = rootView?.findViewById(R.id.service_description) as TextView?
    description?.text = ""

    bookBtn = rootView?.findViewById(R.id.service_book_btn) as Button?

    addSubs(
        theRestApi
            .queryServiceDetailById(serviceId)
            .son()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BaseObserver {
              // This runs on the main thread because of observeOn, so the views can be updated
              // here.
              description?.text = it.baseInfo.serviceAreaDescrible
              title?.text = it.baseInfo.serviceName
              poster?.setImageURI(Uri.parse(it.baseInfo.imgUrl!!))
            }),

        RxView
            .clicks(bookBtn)
            .subscribe {
              // serviceId is narrowed with toInt, so a value above Int.MAX_VALUE wraps; for
              // example, 4294967297 becomes 1.
              rootView?.context?.startActivity<BookingActivity>(
                  "serviceId" to serviceId.toInt())
            }
    )
  }
}
