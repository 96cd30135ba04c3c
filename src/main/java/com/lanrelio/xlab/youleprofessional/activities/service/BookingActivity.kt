/*
 * Hosts the booking form for the service id passed in the intent. onCreate builds the
 * BookingViewHolder, and onActivityResult feeds values picked on child screens back into it:
 * address, promo and service time. After a successful payment it opens the main screen and closes
 * the booking screen.
 */
package com.lanrelio.xlab.youleprofessional.activities.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.SIGNAL_FETCH_ADDRESS
import com.lanrelio.xlab.youleprofessional.SIGNAL_PICK_TIME
import com.lanrelio.xlab.youleprofessional.SIGNAL_PINGPP_PAY
import com.lanrelio.xlab.youleprofessional.SIGNAL_VALIDATE_PROMO
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.activities.main.MainActivityK
import com.lanrelio.xlab.youleprofessional.apis.retvalues.address.QueryAddressByUserIdRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.promo.ValidateCouponRetValue
import com.lanrelio.xlab.youleprofessional.extensions.snack
import com.lanrelio.xlab.youleprofessional.viewholders.service.BookingViewHolder
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.jetbrains.anko.startActivity

class BookingActivity : BaseActivity(), AnkoLogger {

    var v: View? = null
    var bookingViewHolder: BookingViewHolder<ViewGroup>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        v = layoutInflater.inflate(R.layout.activity_booking, null, false)
        // The starting intent must carry extras. A missing serviceId key reads as 0.
        bookingViewHolder = BookingViewHolder(v as? CoordinatorLayout, null, intent.extras.getInt("serviceId"))
        setContentView(v)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Dispatches on request code. For address, promo and time, the holder changes only on
     * RESULT_OK, so a cancelled pick keeps the old value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SIGNAL_FETCH_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                // The nullable cast passes null when no data came back, but a value of another
                // type would throw ClassCastException.
                bookingViewHolder?.updateAddress(data?.extras?.getSerializable("address") as QueryAddressByUserIdRetValue.Data?)
            }
        } else if (requestCode == SIGNAL_VALIDATE_PROMO) {
            if (resultCode == Activity.RESULT_OK) {
                bookingViewHolder?.updatePromo(data?.extras?.getSerializable("promo") as ValidateCouponRetValue?)
            }
        } else if (requestCode == SIGNAL_PICK_TIME) {

            if (resultCode == Activity.RESULT_OK) {
                bookingViewHolder?.updateServiceTime(data?.extras?.getString("time"))
            }

        } else if (requestCode == SIGNAL_PINGPP_PAY) {
            // The payment result string is read and logged whatever the result code is.
            var result: String? = data?.extras?.getString("pay_result");
            info(result)
            // Only a "success" answer is a payment; fail, cancel or no answer keeps the booking open.
            if (resultCode != Activity.RESULT_OK || result != "success") {
                v?.snack("支付失败")
                return
            }
            v?.snack("支付成功")

            // Finishing after starting the main screen means Back does not return to a paid
            // booking.
            startActivity<MainActivityK>()
            finish()

        }

    }



}
