/*
 * Drives a service booking screen. On creation it loads the service's default data, wires the
 * address, coupon and time pickers to open their own screens, and turns the toolbar's commit item
 * into a booking request followed by a payment screen. The picker screens are started for a result
 * with the SIGNAL_* request codes. updateAddress, updatePromo and updateServiceTime store a
 * returned choice and refresh the matching labels. Those stored values, together with
 * serviceValues from the default-data call, are read when commit is pressed, so the request
 * carries whatever was set last.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.service

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding.support.v7.widget.RxToolbar
import com.jakewharton.rxbinding.view.RxView
import com.pingplusplus.android.PaymentActivity
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.SIGNAL_FETCH_ADDRESS
import com.lanrelio.xlab.youleprofessional.SIGNAL_PICK_TIME
import com.lanrelio.xlab.youleprofessional.SIGNAL_PINGPP_PAY
import com.lanrelio.xlab.youleprofessional.SIGNAL_VALIDATE_PROMO
import com.lanrelio.xlab.youleprofessional.theGson
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.theUser
import com.lanrelio.xlab.youleprofessional.activities.address.AddressListActivity
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.activities.promo.PromoActivity
import com.lanrelio.xlab.youleprofessional.activities.service.TimePickActivity
import com.lanrelio.xlab.youleprofessional.apis.requests.service.BookingRequestBody
import com.lanrelio.xlab.youleprofessional.apis.retvalues.address.QueryAddressByUserIdRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.booking.ServiceDefaultRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.promo.ValidateCouponRetValue
import com.lanrelio.xlab.youleprofessional.extensions.fit
import com.lanrelio.xlab.youleprofessional.extensions.oam
import com.lanrelio.xlab.youleprofessional.extensions.oio
import com.lanrelio.xlab.youleprofessional.extensions.sam
import com.lanrelio.xlab.youleprofessional.extensions.soe
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.extensions.snack
import com.lanrelio.xlab.youleprofessional.viewholders.base.BaseViewHolder
import com.lanrelio.xlab.youleprofessional.views.AddressView
import com.lanrelio.xlab.youleprofessional.views.PromoView
import org.jetbrains.anko.textColor
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * serviceId is sent in both the default-data request and the booking request. The context of
 * rootView must be an Activity for the picker and payment launches to happen.
 */
class BookingViewHolder<CTNV : ViewGroup>(rootView: CoordinatorLayout?, anchors: Map<Int, View>?, val serviceId: Int) : BaseViewHolder<CoordinatorLayout, CTNV>(rootView, anchors), PromoView, AddressView {
    override var promo: ValidateCouponRetValue? = null
    override var address: QueryAddressByUserIdRetValue.Data? = null
    /**
     * This is the same view as promoPicker. The !! makes construction throw if rootView is null or
     * lacks booking_promo_btn.
     */
    override val promoEntrance: TextView = (rootView?.findViewById(R.id.booking_promo_btn) as Button?)!!

    var addressPicker: TextView? = rootView?.findViewById(R.id.booking_addr_btn) as TextView?
    var timePicker: TextView? = rootView?.findViewById(R.id.booking_time_btn) as TextView?
    var promoPicker: Button? = rootView?.findViewById(R.id.booking_promo_btn) as Button?


    override var containerView: CTNV? = null
    override var subscriptions: MutableList<Subscription> = arrayListOf()

    /**
     * 预定默认数据包
     */
    var serviceValues: ServiceDefaultRetValue? = null

    /**
     * 用户选定的服务时间
     */
    var serviceTime: String? = null

    /**
     * The menu is inflated before itemClicks is bound. toolbar!! throws if the base holder
     * provides no toolbar.
     */
    init {
        toolbar?.title = "服务预定"
        toolbar?.inflateMenu(R.menu.menu_confirm)
        addSubs(
                RxToolbar.itemClicks(toolbar!!).sam()
                        .filter {
                            // Only the commit item with a non-empty message gets through. An empty
                            // message shows a snackbar and stops the click.
                            var flag = true
                            val message = rootView?.findViewById(R.id.message) as EditText?
                            if (message?.text?.toString().isNullOrEmpty()) {
                                message?.snack("请填写所有字段")
                                flag = false
                            }
                            it.itemId == R.id.commit && flag
                        }
                        .oio()
                        .flatMap {
                            val message = rootView?.findViewById(R.id.message) as EditText?
                            theRestApi.book(theUser?.id, serviceId.toLong(), address?.id ?: serviceValues?.userDefaultAddressId?.toLong(), BookingRequestBody().apply {
                                paymentChannel = "alipay"
                                coupon = promo?.coupon
                                count = 1
                                userLeaveWord = message?.text?.toString()
                                serviceDate = serviceTime ?: "8:00-10:00"
                            })
                        }
                        .soe()
                        .fit { }
                        .doOnNext {
                            // The booking response is turned back into JSON and handed to the
                            // Ping++ PaymentActivity as its charge. Its result comes back under
                            // SIGNAL_PINGPP_PAY.
                            val intent = Intent(rootView?.context as Activity, PaymentActivity::class.java)
                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", theGson.toJson(it))
                            (rootView?.context as Activity).startActivityForResult(intent, SIGNAL_PINGPP_PAY)
                        }
                        .soe()
                        .fit { }
                        .oam()
                        .subscribe { },

                RxView.clicks(addressPicker).subscribe {
                    with(rootView?.context) {
                        // Only a BaseActivity host can open the address list, while the coupon and
                        // time pickers accept any Activity.
                        if (this is BaseActivity)
                            startActivityForResult(Intent(rootView?.context, AddressListActivity::class.java), SIGNAL_FETCH_ADDRESS)
                    }
                },
                RxView.clicks(promoEntrance).subscribe {
                    with(rootView?.context) {
                        if (this is Activity)
                            startActivityForResult(Intent(rootView?.context, PromoActivity::class.java), SIGNAL_VALIDATE_PROMO)
                    }
                },
                RxView.clicks((rootView?.findViewById(R.id.booking_time_btn) as TextView?)!!).subscribe {
                    rootView?.context.let { if (it is Activity) it.startActivityForResult(Intent(rootView?.context, TimePickActivity::class.java), SIGNAL_PICK_TIME) }
                },

                theRestApi.getServiceDefaultInfo(theUser?.id, serviceId).son()
                        .subscribeOn(Schedulers.io()).oam().subscribe {
                    // Kept so that a later commit can fall back to the default address and
                    // updatePromo can compute the final price.
                    serviceValues = it

                    addressPicker?.text = "${it.userDefaultAddress}\n\n点击可重新选择"

                    (rootView?.findViewById(R.id.total_money) as TextView?)?.text = "合计： ￥ ${serviceValues?.servicePrice}"
                    (rootView?.findViewById(R.id.promo_money) as TextView?)?.text = "优惠： ￥ 0"
                    (rootView?.findViewById(R.id.final_money) as TextView?)?.text = "${serviceValues?.servicePrice
                            ?: (200.minus(promo?.reduceAmount ?: 0))}"

                })
    }

    override fun updateAddress(address: QueryAddressByUserIdRetValue.Data?) {
        super.updateAddress(address)
        // super is called first, even for null. A null address leaves the label unchanged.
        address ?: return

        addressPicker?.text = "${address.address}\n\n点击可重新选择"
    }

    override fun updatePromo(promo: ValidateCouponRetValue?) {
        super.updatePromo(promo)

        // Once a coupon is applied, the entrance becomes a white, non-clickable label, so no
        // second coupon can be picked from it.
        promoEntrance.background = ColorDrawable(Color.WHITE)
        promoEntrance.textColor = rootView?.context?.resources?.getColor(R.color.colorPrimaryDark)!!
        promoEntrance.isClickable = false

        (rootView?.findViewById(R.id.promo_money) as TextView?)?.text = "优惠： ￥ ${if(promo?.reduceAmount == null) "" else "-"} ${promo?.reduceAmount ?: 0}"
        (rootView?.findViewById(R.id.final_money) as TextView?)?.text = "￥ ${(serviceValues?.servicePrice
                ?: 200).minus(promo?.reduceAmount ?: 0)}"
    }

    fun updateServiceTime(time: String?) {
        // A null time keeps the earlier choice. Otherwise the time is stored for the next commit
        // and shown on the time button.
        time ?: return
        serviceTime = time
        (rootView?.findViewById(R.id.booking_time_btn) as TextView?)?.text = time
    }
}
