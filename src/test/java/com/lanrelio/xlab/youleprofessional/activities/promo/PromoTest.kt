/*
 * Tests the coupon screen that openPromo reaches from the first service's booking form. A valid
 * code locks the input and the validate button, and confirm returns the checked coupon in the
 * result intent. An empty code sends no coupon request, an unknown one shows the server's message
 * and stays editable, and confirm with no valid coupon asks first, then finishes with
 * RESULT_CANCELED.
 */
package com.lanrelio.xlab.youleprofessional.activities.promo

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import com.lanrelio.xlab.youleprofessional.*
import com.lanrelio.xlab.youleprofessional.apis.retvalues.promo.ValidateCouponRetValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PromoTest : AppTest() {

    @Test
    fun validCodeIsLockedAndConfirmReturnsIt() {
        val promo = openPromo()
        assertEquals("优惠券", texts(promo).first())
        type(promo, R.id.promo_input, "YL2016")
        tap(promo, R.id.promo_validatebtn)
        waitForText(promo, "成功兑换优惠券：YL2016")
        assertFalse(promo.findViewById<EditText>(R.id.promo_input).isEnabled)
        val validate = promo.findViewById<Button>(R.id.promo_validatebtn)
        assertEquals("验证成功", validate.text.toString())
        assertFalse(validate.isEnabled)
        assertTrue(promo.findViewById<Button>(R.id.promo_confirmbtn).isEnabled)

        tap(promo, R.id.promo_confirmbtn)
        assertTrue(promo.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(promo).resultCode)
        val coupon = shadowOf(promo).resultIntent.getSerializableExtra("promo") as ValidateCouponRetValue
        // The returned coupon carries its code and a reduction of 20.
        assertEquals(listOf<Any>("YL2016", 20), listOf(coupon.coupon, coupon.reduceAmount))
    }

    @Test
    fun emptyOrUnknownCodeGivesNoCouponAndConfirmAsksBeforeLeaving() {
        val promo = openPromo()
        val input = promo.findViewById<EditText>(R.id.promo_input)

        // sent collects the requests made during the block, giving the empty code's tap about half
        // a second to send anything.
        val empty = sent {
            tap(promo, R.id.promo_validatebtn)
            repeat(25) { idle(); Thread.sleep(20) }
        }
        // No request made while validating the empty code contains the coupon-check name, so an
        // empty code never reaches the server.
        assertEquals(listOf<String>(), empty.filter { "vavilableCoupon" in it })

        type(promo, R.id.promo_input, "NOPE")
        tap(promo, R.id.promo_validatebtn)
        waitForText(promo, "优惠券不存在")
        assertTrue(texts(promo).contains("优惠券不存在"))
        assertTrue(input.isEnabled)

        tap(promo, R.id.promo_confirmbtn)
        waitForText(promo, "没有任何有效的优惠券，将直接返回")
        assertFalse(promo.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(promo.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(promo).resultCode)
    }
}

/** Logs in, opens the first service's booking form and taps its coupon button; returns the coupon screen. */
private fun openPromo(): Activity {
    val booking = openBooking()
    tap(booking, R.id.booking_promo_btn)
    return opened(booking)
}
