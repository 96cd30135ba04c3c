/*
 * Stores a validated coupon and shows it on promoEntrance; a null promo keeps the prefix with
 * empty coupon and content parts.
 */
package com.lanrelio.xlab.youleprofessional.views

import android.widget.TextView

import com.lanrelio.xlab.youleprofessional.apis.retvalues.promo.ValidateCouponRetValue

interface PromoView {
  val promoEntrance: TextView

  var promo: ValidateCouponRetValue?

  fun updatePromo(promo: ValidateCouponRetValue?) {
    this.promo = promo

    promoEntrance.text =
        "已成功使用优惠券："  + (promo?.coupon ?: "") + " " +
            (promo?.couponContent ?: "")
  }

}
