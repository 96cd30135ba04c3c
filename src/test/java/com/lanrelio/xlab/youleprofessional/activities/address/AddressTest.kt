/*
 * Drives the address screens the way a user reaches them: log in, open a service's booking form,
 * tap its address button and act on the list that opens. Each test checks what the screens show
 * and what the backend then stores for user 100, read back through theRestApi. openAddressList
 * waits until the expected number of addresses is both in the adapter and laid out, so cellView
 * can index the first cells at once.
 */
package com.lanrelio.xlab.youleprofessional.activities.address

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CompoundButton
import com.lanrelio.xlab.youleprofessional.*
import com.lanrelio.xlab.youleprofessional.apis.requests.address.AddAddressRequestBody
import com.lanrelio.xlab.youleprofessional.apis.retvalues.address.QueryAddressByUserIdRetValue
import com.pingplusplus.android.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AddressTest : AppTest() {

    @Test
    fun listShowsTheUsersAddressesWithTheDefaultTag() {
        val list = openAddressList()
        // The order per cell is name, tel, the "默认" tag (only on the default address), address,
        // then the two buttons; only the first of the two addresses carries the tag.
        assertEquals(listOf("地址列表", "添加",
                "王丽", "13800000000", "默认", "体育西路100号华庭小区3栋502", "删除", "设为默认",
                "王建华", "13900000001", "中山五路25号", "删除", "设为默认"), texts(list))
    }

    @Test
    fun addedAddressIsSavedAndListedOnReturn() {
        val list = openAddressList()
        tapMenu(list, R.id.add)
        val add = opened(list)
        assertTrue(add is AddressAddActivity)
        type(add, R.id.add_add_province, "广东省")
        type(add, R.id.add_add_city, "深圳市")
        type(add, R.id.add_add_county, "南山区")
        type(add, R.id.add_add_add, "科技园1号")
        type(add, R.id.add_add_name, "李明")
        type(add, R.id.add_add_tel, "13700000002")
        add.findViewById<CompoundButton>(R.id.add_add_isdefault).isChecked = true
        // With the network down, the commit shows "请求错误" and the form stays open, so a second
        // commit is needed once the network is back.
        offline {
            tapMenu(add, R.id.commit)
            waitForText(add, "请求错误")
        }
        assertFalse(add.isFinishing)
        tapMenu(add, R.id.commit)
        back(add, list)
        waitForText(list, "科技园1号")
        // Checking the default box on the new address takes the "默认" tag off the first cell and
        // puts it on the new third cell.
        assertEquals(listOf("王丽", "13800000000", "体育西路100号华庭小区3栋502", "删除", "设为默认"), texts(cellView(list, 0)))
        assertEquals(listOf("李明", "13700000002", "默认", "科技园1号", "删除", "设为默认"), texts(cellView(list, 2)))
        assertEquals(listOf(false, false, true), addresses().map { it.isDefaultX })
    }

    @Test
    fun deletedAddressLeavesServerAndList() {
        val list = openAddressList()
        // Deleting the second cell leaves id 1 alone on the server, which shows that the second
        // address had id 2.
        cellView(list, 1).findViewById<View>(R.id.delete).performClick()
        waitFor("the list to redraw") { list.findViewById<RecyclerView>(R.id.addresslist_recycler).childCount == 1 }
        assertEquals(listOf("王丽"), texts(list).filter { it == "王丽" || it == "王建华" })
        assertEquals(listOf(1L), addresses().map { it.id })
    }

    @Test
    fun cellsKeepTheirClicksAfterADeleteAndScrolling() {
        // Adds ten addresses straight through the API, so the list opens with 12.
        repeat(10) {
            theRestApi.addAddress(100, AddAddressRequestBody().apply { address = "新地址$it"; enjoyServiceName = "李明"; tel = "13700000002" })
                    .toBlocking().first()
        }
        val list = openAddressList(12)
        val recycler = list.findViewById<RecyclerView>(R.id.addresslist_recycler)
        // Gathers the adapter positions of any cell that shows up without a click listener while
        // the list scrolls.
        val dead = mutableSetOf<Int>()
        // Each scroll is 30 steps of 60 pixels, idling between steps so that recycled cells are
        // rebound before they are checked.
        fun scroll(dy: Int) = repeat(30) {
            recycler.scrollBy(0, dy)
            idle()
            (0 until recycler.childCount).map { recycler.getChildAt(it) }.filter { !it.hasOnClickListeners() }.forEach { dead.add(recycler.getChildAdapterPosition(it)) }
        }
        scroll(60)
        scroll(-60)
        cellView(list, 0).findViewById<View>(R.id.delete).performClick()
        // 12 addresses minus the deleted one gives 11.
        waitFor("the list to redraw") { recycler.adapter.itemCount == 11 }
        scroll(60)
        scroll(-60)
        assertEquals(setOf<Int>(), dead)
    }

    @Test
    fun setAsDefaultIsNotThereYet() {
        val list = openAddressList()
        cellView(list, 1).findViewById<View>(R.id.set_as_default).performClick()
        waitForText(list, "敬请期待")
        // The stored default flags stay [true, false] after the tap.
        assertEquals(listOf(true, false), addresses().map { it.isDefaultX })
    }

    @Test
    fun chosenAddressFillsTheBookingAndIsBooked() {
        val booking = openBooking()
        tap(booking, R.id.booking_addr_btn)
        val list = opened(booking)
        waitFor("the addresses") { list.findViewById<RecyclerView>(R.id.addresslist_recycler).childCount == 2 }
        // Opened from a booking, a tapped cell ends the list with RESULT_OK and the picked Data as
        // the Serializable extra "address".
        cellView(list, 1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertEquals(2L, (shadowOf(list).resultIntent.getSerializableExtra("address") as QueryAddressByUserIdRetValue.Data).id)
        back(list, booking)
        assertTrue(texts(booking).contains("中山五路25号\n\n点击可重新选择"))

        type(booking, R.id.message, "请按门铃")
        tapMenu(booking, R.id.commit)
        // Waits only until the payment screen is queued to start; it is not opened here.
        waitFor("the payment screen") { shadowOf(booking).peekNextStartedActivity()?.component?.className == PaymentActivity::class.java.name }
        val order = theRestApi.queryOrderByFilterResult(100, false).toBlocking().first().userServiceOrders.last()
        // The stored order joins province, city, county and detail, while the list shows only the
        // detail.
        assertEquals(listOf<Any>(1003L, "广东省广州市越秀区中山五路25号"), listOf(order.id, order.serviceAddress))
    }
}

/** Logs in and goes to a booking form's address list; returns it once the addresses show. */
private fun openAddressList(count: Int = 2): Activity {
    val booking = openBooking()
    tap(booking, R.id.booking_addr_btn)
    val list = opened(booking)
    // With 12 addresses not all cells fit on screen, so only the first min(count, 2) must be laid
    // out.
    waitFor("the addresses") { list.findViewById<RecyclerView>(R.id.addresslist_recycler).let { it.adapter.itemCount == count && it.childCount >= minOf(count, 2) } }
    return list
}

/**
 * getChildAt counts laid-out children, not adapter positions, so an index matches a position only
 * while the list is unscrolled.
 */
private fun cellView(list: Activity, i: Int): View = list.findViewById<RecyclerView>(R.id.addresslist_recycler).getChildAt(i)

/**
 * Reads user 100's addresses straight from the backend, bypassing the screens.
 */
private fun addresses() = theRestApi.queryAddressByUserId(100).toBlocking().first().userAddresses

