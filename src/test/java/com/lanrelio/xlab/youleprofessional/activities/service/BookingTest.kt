package com.lanrelio.xlab.youleprofessional.activities.service

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lanrelio.xlab.youleprofessional.*
import com.lanrelio.xlab.youleprofessional.activities.main.MainActivityK
import com.lanrelio.xlab.youleprofessional.apis.requests.service.BookingRequestBody
import com.pingplusplus.android.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BookingTest : AppTest() {

    @Test
    fun bookingWithTimeAndCouponIsPaidAndReturnsToTheMainScreen() {
        val booking = openBooking(R.id.service_2)
        waitForText(booking, "合计： ￥ 300")
        assertTrue(texts(booking).contains("广东省广州市天河区体育西路100号华庭小区3栋502\n\n点击可重新选择"))

        tap(booking, R.id.booking_time_btn)
        val picker = opened(booking)
        val grid = picker.findViewById<RecyclerView>(R.id.time_grid)
        waitFor("the slots of the first day") { grid.childCount == 8 }
        grid.getChildAt(0).performClick()
        back(picker, booking)

        useCoupon(booking, R.id.booking_promo_btn, "YL50")
        assertTrue(texts(booking).containsAll(listOf("8:00 - 10:00", "优惠： ￥ - 50", "￥ 250")))

        type(booking, R.id.message, "请按门铃")
        val requests = sent {
            tapMenu(booking, R.id.commit)
            waitFor("the payment screen") { next(booking) == PaymentActivity::class.java.name }
        }
        assertTrue(requests.single { "chargeOrder/100/2//1" in it }.contains("\"userLeaveWord\":\"请按门铃\""))
        val pay = opened(booking)
        assertTrue(pay.intent.getStringExtra(PaymentActivity.EXTRA_CHARGE)!!.contains("\"amount\":25000"))
        // The payment stand-in leaves the charge unpaid: the booking stays open.
        back(pay, booking)
        waitForText(booking, "支付失败")
        assertFalse(booking.isFinishing)
        assertEquals(null, next(booking))

        // Paid, as the payment service answers when the user pays.
        shadowOf(booking).receiveResult(pay.intent, Activity.RESULT_OK, Intent().putExtra("pay_result", "success"))
        idle()
        waitForText(booking, "支付成功")
        val main = opened(booking)
        assertTrue(main is MainActivityK)
        main.findViewById<TabLayout>(R.id.tabbar).getTabAt(1)!!.select()
        waitFor("the booking on the pending page") { texts(main).contains("8:00 - 10:00") }

        val order = pendingOrders().last()
        assertEquals(listOf("母婴护理", "8:00 - 10:00", "广东省广州市天河区体育西路100号华庭小区3栋502"),
                listOf(order.subject, order.serviceDate, order.serviceAddress))
    }

    @Test
    fun commitWithoutMessageAsksForAllFieldsAndBooksNothing() {
        val booking = openBooking(R.id.service_2)
        waitForText(booking, "合计： ￥ 300")
        val requests = sent {
            tapMenu(booking, R.id.commit)
            waitForText(booking, "请填写所有字段")
            repeat(25) { idle(); Thread.sleep(20) }
        }
        assertEquals(listOf<String>(), requests.filter { "chargeOrder" in it })
        assertEquals(1, pendingOrders().size)
    }

    @Test
    fun timePickerShowsDaysAndSlotsAndReturnsTheTappedSlot() {
        // The second day is booked out before the user opens the picker.
        val fullDay = theRestApi.getServiceDateInfo().toBlocking().first().dateList[1].date
        for (slot in theRestApi.getServiceTimeInfo(fullDay).toBlocking().first().timeList) {
            theRestApi.book(100, 1, 1, BookingRequestBody().apply { serviceDate = "$fullDay ${slot.startTime} - ${slot.endTime}" })
                    .toBlocking().first()
        }
        val booking = openBooking(R.id.service_2)
        tap(booking, R.id.booking_time_btn)
        val picker = opened(booking)
        val tabs = picker.findViewById<TabLayout>(R.id.tabbar)
        val grid = picker.findViewById<RecyclerView>(R.id.time_grid)
        waitFor("seven days") { tabs.tabCount == 7 }
        val dots = (0 until 7).map { tabs.getTabAt(it)!!.customView!!.findViewById<View>(R.id.dot).visibility == View.VISIBLE }
        assertEquals(listOf(false, true, false, false, false, false, false), dots)
        waitFor("the slots of the first day") { grid.childCount == 8 }
        assertEquals(listOf("", "已满", "", "", "", "", "", ""), fullMarks(grid))

        tabs.getTabAt(1)!!.select()
        waitFor("the slots of the full day") { fullMarks(grid).all { it == "已满" } }
        tabs.getTabAt(0)!!.select()
        waitFor("the slots of the first day again") { fullMarks(grid).count { it == "已满" } == 1 }
        assertEquals(4, (grid.layoutManager as android.support.v7.widget.GridLayoutManager).spanCount)

        grid.getChildAt(2).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("12:00 - 14:00", shadowOf(picker).resultIntent.getStringExtra("time"))
    }
}

/** The class name of the screen [from] opened last, not yet taken by opened(). */
private fun next(from: Activity) = shadowOf(from).peekNextStartedActivity()?.component?.className

private fun pendingOrders() = theRestApi.queryOrderByFilterResult(100, false).toBlocking().first().userServiceOrders

private fun fullMarks(grid: RecyclerView) = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.full).text.toString() }

