/*
 * Runs a promo-code screen. Clicks on the validate button are dropped while the input is empty,
 * and otherwise the text is sent to theRestApi.validatePromoResult on the IO scheduler. The reply
 * is handled on the main thread: it is stored in promo, the input and validate button are locked,
 * and confirm is enabled. Confirm hands promo back to the calling Activity, or asks before closing
 * when nothing was validated. Both click streams are passed to addSubs.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.promo

import android.app.Activity
import android.content.Intent
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.jakewharton.rxbinding.view.RxView
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.apis.retvalues.promo.ValidateCouponRetValue
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.extensions.snack
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.viewholders.base.BaseViewHolder
import org.jetbrains.anko.alert
import org.jetbrains.anko.enabled
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PromoViewHolder<CTNV : ViewGroup>(rootView: CoordinatorLayout?, anchors: Map<Int, View>?)
    : BaseViewHolder<CoordinatorLayout, CTNV>(rootView, anchors) {

    override var containerView: CTNV? = null

    var promoInput: EditText? = null
    var validateBtn: Button? = null
    var confirmBtn: Button? = null

    /**
     * Set only by a successful validation reply, and confirm checks it to choose between returning
     * a result and showing the alert.
     */
    var promo: ValidateCouponRetValue? = null

    override var subscriptions: MutableList<Subscription> = arrayListOf()

    init {
        toolbar?.title = "优惠券"
        promoInput = rootView?.findViewById(R.id.promo_input) as EditText?
        validateBtn = rootView?.findViewById(R.id.promo_validatebtn) as Button?
        confirmBtn = rootView?.findViewById(R.id.promo_confirmbtn) as Button?

        addSubs(RxView.clicks(validateBtn)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .filter {
                    // Empty or missing text drops the click here, so no request is made for it.
                    !promoInput?.text?.toString().isNullOrEmpty()
                }
                .flatMap {
                    val promoText = promoInput?.text?.toString() ?: ""
                    theRestApi.validatePromoResult(promoText)
                }
                .son()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    rootView?.snack("成功兑换优惠券：${it.coupon}")
                    promo = it
                    promoInput?.enabled = false
                    validateBtn?.text = "验证成功"
                    // Disabling validate after success stops a second request from replacing the
                    // stored promo.
                    validateBtn?.enabled = false
                    confirmBtn?.enabled = true
                },
                RxView.clicks(confirmBtn).subscribe {
                    promo?.let {
                        val intent = Intent()
                        // The caller gets the validated reply under the "promo" extra along with
                        // RESULT_OK.
                        intent.putExtra("promo", promo)
                        val activity = (rootView?.context as? Activity)!!
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } ?: run {
                        val activity = (rootView?.context as? Activity)!!
                        // The positive button finishes without setting a result, while the
                        // negative one only dismisses the dialog and leaves the screen open.
                        activity.alert("没有任何有效的优惠券，将直接返回") {
                            positiveButton {
                                activity.finish()
                            }
                            negativeButton {
                                dismiss()
                            }
                        }.show()
                    }
                })
    }

}
