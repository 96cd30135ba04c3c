/*
 * Tests the bookings tab of the main screen. cells walks the whole view tree for each booking
 * RecyclerView and joins their rows in tree order, and the demo data holds one pending and one
 * completed order, so two cells means both pages are laid out. text returns an empty string for a
 * view that isn't VISIBLE, so a hidden button compares as "". The comment tests go from the
 * completed cell to CommentActivity and back, checking the server's order state as well as the
 * screen.
 */
package com.lanrelio.xlab.youleprofessional.activities.main

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.lanrelio.xlab.youleprofessional.*
import com.lanrelio.xlab.youleprofessional.activities.service.CommentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MyBookingsTest : AppTest() {

    /** The booking cells on screen: those of the "未完成" page, then those of the "已完成" page. */
    private fun cells(main: Activity): List<View> {
        val lists = mutableListOf<RecyclerView>()
        fun walk(v: View) {
            // Both pages use the same id, so collecting every match yields the pending page's list
            // and then the completed page's.
            if (v is RecyclerView && v.id == R.id.booklist_recycler) lists.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.window.decorView)
        return lists.flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    }

    private fun text(cell: View, id: Int) = cell.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    private fun openMyBookings(): Activity {
        val main = logIn()
        main.findViewById<TabLayout>(R.id.tabbar).getTabAt(1)!!.select()
        // Two cells means both pages have loaded their single order.
        waitFor("both pages of bookings") { cells(main).size == 2 }
        return main
    }

    @Test
    fun pendingAndCompletedBookingsShowOnTheirPages() {
        val main = openMyBookings()
        assertEquals(listOf("未完成", "已完成"), main.findViewById<TabLayout>(R.id.book_tab).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } })
        val (pending, done) = cells(main)
        // A pending order hides both the rebook and the comment buttons.
        assertEquals(listOf("母婴护理", "受理中", "10:00 - 12:00", "广东省广州市越秀区中山五路25号", "", ""),
                listOf(R.id.bookcell_title, R.id.bookcell_status, R.id.bookcell_time, R.id.bookcell_address, R.id.bookcell_againlbtn, R.id.bookcell_commentbtn).map { text(pending, it) })
        assertEquals(listOf("居家护理", "已完成", "再次预约", "未评价"),
                listOf(R.id.bookcell_title, R.id.bookcell_status, R.id.bookcell_againlbtn, R.id.bookcell_commentbtn).map { text(done, it) })

        done.findViewById<Button>(R.id.bookcell_againlbtn).performClick()
        waitForText(main, "敬请期待")
        waitForSnacksToGo()
        pending.performClick()
        // Both the rebook button and a pending cell answer only with the coming-soon message.
        waitForText(main, "敬请期待")
    }

    @Test
    fun commentOnACompletedOrder() {
        val main = openMyBookings()
        cells(main)[1].findViewById<Button>(R.id.bookcell_commentbtn).performClick()
        val comment = opened(main)
        assertTrue(comment is CommentActivity)
        // Waits until the care worker's details load; the tests below rely on them being in place
        // before sending.
        waitFor("the care worker") { comment.findViewById<TextView>(R.id.name).text == "王秀英" }
        assertEquals("128", comment.findViewById<TextView>(R.id.serve_times).text.toString())
        assertEquals("4.8", comment.findViewById<TextView>(R.id.general_score).text.toString())

        comment.findViewById<RatingBar>(R.id.service_quality).rating = 4f
        comment.findViewById<RatingBar>(R.id.service_attitude).rating = 5f
        comment.findViewById<EditText>(R.id.comment_text).setText("很细心")
        comment.findViewById<CheckBox>(R.id.anonymous).isChecked = true
        offline {
            tap(comment, R.id.send_comment)
            // Offline, sending fails with the request error and the comment screen stays open.
            waitForText(comment, "请求错误")
        }
        assertFalse(comment.isFinishing)
        waitForSnacksToGo()
        tap(comment, R.id.send_comment)
        waitFor("the comment screen to close") { comment.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(comment).resultCode)
        back(comment, main)
        // The tab is selected again after returning, so the list shows the commented state.
        main.findViewById<TabLayout>(R.id.tabbar).getTabAt(1)!!.select()
        waitFor("the order to show as commented") { cells(main).size == 2 && text(cells(main)[1], R.id.bookcell_commentbtn) == "已评价" }
        cells(main)[1].findViewById<Button>(R.id.bookcell_commentbtn).performClick()
        idle()
        // Only a start of CommentActivity counts: a commented order must not open the comment
        // screen again.
        assertEquals(null, shadowOf(main).nextStartedActivity?.component?.className?.takeIf { it == CommentActivity::class.java.name })
    }

    @Test
    fun sendingBeforeTheOrderIsLoadedPostsNothing() {
        val main = openMyBookings()
        // Declared lateinit because it is assigned inside the offline block but used after it.
        lateinit var comment: Activity
        offline {
            cells(main)[1].findViewById<Button>(R.id.bookcell_commentbtn).performClick()
            comment = opened(main)
            waitForText(comment, "请求错误")
        }
        waitForSnacksToGo()
        tap(comment, R.id.send_comment)
        // About half a second of real time with idles gives any send a chance to run.
        repeat(25) { idle(); Thread.sleep(20) }
        assertFalse(comment.isFinishing)
        // Asks the server directly: the order for user 100 must still be uncommented.
        assertEquals("未评价", theRestApi.queryOrderByFilterResult(100, true).toBlocking().first().userServiceOrders.single().let { if (it.isComment) "已评价" else "未评价" })
    }
}
