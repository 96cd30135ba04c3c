/*
 * Exercises the consultation list and the question form. openConsultations opens the list from the
 * main tile and waits for a given number of cells, cells reads the four text fields of each cell,
 * and chooseCategory taps the ask button and picks a category in the dialog to reach the form.
 * Form tests add album pictures, apply a coupon and submit, once offline to see the error, then
 * reopen the list and read the new cell at the top. Countdown tests move joda's clock with
 * DateTimeUtils and put it back in a finally block, so later tests run on the system clock.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.lanrelio.xlab.youleprofessional.*
import com.squareup.okhttp.MediaType
import com.squareup.okhttp.RequestBody
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ConsultTest : AppTest() {

    @Test
    fun consultTileListsTheConsultationsAndOpensOne() {
        val main = logIn()
        val consult = openConsultations(main, 2)
        // Formatted in the device's zone with the cell's pattern, so the expected text holds in
        // any zone; kk counts hours 1 to 24, so midnight reads 24.
        val chatTime = DateTimeFormatter.ofPattern("MM-dd kk : mm")
                .format(Instant.ofEpochMilli(1465697400000).atZone(ZoneId.systemDefault()))
        // The second demo consultation has ended, so its status text replaces the time.
        assertEquals(listOf(
                listOf("儿科", "李文静", "建议先物理降温、多喝水；体温超过38.5度可以服用退烧药，持续不退或精神变差请及时就医。", chatTime),
                listOf("中医", "张建国", "可以睡前用温水泡脚，少喝浓茶咖啡，必要时到门诊开些安神的方子。", "此次服务\n已经结束")),
                cells(consult))

        tapCell(consult, 0)
        val chat = opened(consult) as ChatDetailActivity
        assertEquals("李文静", chat.findViewById<Toolbar>(R.id.toolbar).title)
        waitForText(chat, "建议先物理降温")
    }

    @Test
    fun askWithAPictureAndACoupon() {
        val picture = writePicture("DCIM/throat.png")
        val main = logIn()
        val consult = openConsultations(main, 2)
        val ask = chooseCategory(consult, "儿科")
        type(ask, R.id.ask_content, "宝宝咳嗽三天了")

        tap(ask, R.id.ask_addfoto)
        val album = opened(ask)
        pick(album, picture.name)
        back(album, ask)
        val fotos = ask.findViewById<RecyclerView>(R.id.ask_fotolist)
        waitFor("the picture in the form") { fotos.childCount == 1 }
        fotos.getChildAt(0).findViewById<View>(R.id.foto_cell).performClick()
        idle()
        assertTrue(texts(ask).containsAll(listOf("操作", "查看", "删除")))
        // The operations sheet is dismissed so the coupon step finds its own dialog as the latest
        // one.
        ShadowDialog.getLatestDialog().dismiss()

        useCoupon(ask, R.id.ask_promobtn, "YL2016")
        // 70 is the price after the coupon, whose reduction PromoTest reads back as 20.
        assertEquals("￥ 70", ask.findViewById<TextView>(R.id.final_money).text.toString())

        tapMenu(ask, R.id.commit)
        waitFor("the question to be sent") { ask.isFinishing }
        // The list is reopened and now holds three cells, with the new question first.
        val newest = cells(openConsultations(main, 3))[0]
        // With a picture attached, the last-content field shows the picture marker instead of the
        // typed text.
        assertEquals(listOf("儿科", "有了宝贝", "[图片]"), newest.take(3))
        // The waiting status starts with 29m just after sending; a later test moves the clock 31
        // minutes to pass the deadline.
        assertTrue(newest[3], newest[3].startsWith("等待应答中\n29m"))
    }

    @Test
    fun picturesLeftAfterADeleteStillOpenTheirSheet() {
        val pictures = (1..4).map { writePicture("DCIM/d$it.png").name }
        val ask = chooseCategory(openConsultations(logIn(), 2), "儿科")
        val fotos = ask.findViewById<RecyclerView>(R.id.ask_fotolist)
        tap(ask, R.id.ask_addfoto)
        var album = opened(ask)
        pick(album, pictures[0], pictures[1], pictures[2])
        back(album, ask)
        waitFor("three pictures") { fotos.childCount == 3 }

        fotos.getChildAt(0).findViewById<View>(R.id.foto_cell).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog().findViewById<android.widget.AbsListView>(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview)
        // Finds the delete entry by title, since the sheet's grid has no fixed position for it.
        val delete = (0 until sheet.count).first { (sheet.getItemAtPosition(it) as android.view.MenuItem).title == "删除" }
        sheet.performItemClick(sheet.getChildAt(delete), delete, sheet.getItemIdAtPosition(delete))
        // Waits on the adapter's count, because the on-screen children may still be laid out from
        // before the delete.
        waitFor("two pictures") { fotos.adapter.itemCount == 2 }

        tap(ask, R.id.ask_addfoto)
        album = opened(ask)
        pick(album, pictures[3])
        back(album, ask)
        waitFor("three pictures again") { fotos.adapter.itemCount == 3 && fotos.childCount == 3 }
        // After a delete and a re-add, each of the three cells must still have a click listener,
        // or the sheet would no longer open from it.
        assertEquals(listOf(true, true, true), (0 until 3).map { fotos.getChildAt(it).findViewById<View>(R.id.foto_cell).hasOnClickListeners() })
    }

    /** Each countdown shows in its own cell only, also once cells are reused while scrolling. */
    @Test
    fun scrolledCellsOfOtherConsultationsShowNoCountdown() {
        fun part(text: String) = RequestBody.create(MediaType.parse("text"), text)
        // Six more waiting questions through the API make eight consultations, enough that
        // scrolling reuses cells.
        repeat(6) { theRestApi.generateQuiz(100, part("问题$it"), part("0"), part("c8888"), mapOf()).toBlocking().first() }
        val main = logIn()
        tap(main, R.id.service_4)
        val consult = opened(main)
        val list = consult.findViewById<RecyclerView>(R.id.consult_list)
        waitFor("eight consultations") { list.adapter.itemCount == 8 && list.childCount > 0 }
        // Thirty steps of 60 px with an idle after each scroll the list to its end.
        repeat(30) { list.scrollBy(0, 60); idle() }
        // About 1.2 s of real time with idles lets countdown ticks run on the reused cells.
        repeat(60) { idle(); Thread.sleep(20) }
        val shown = (0 until list.childCount).map { list.getChildAt(it) }
                .associate { list.getChildAdapterPosition(it) to it.findViewById<TextView>(R.id.righthaha).text.toString() }
        assertEquals(shown.toString(), "此次服务\n已经结束", shown[7])
        // Newest first, the six new questions fill positions 0 to 5 and the two demo consultations
        // sit at 6 and 7; a reused cell still carrying a countdown would show waiting text there.
        assertTrue(shown.toString(), shown.filterKeys { it >= 6 }.values.none { it.startsWith("等待应答中") })
    }

    @Test
    fun atMostNinePictures() {
        val pictures = (1..9).map { writePicture("DCIM/p$it.png").name }
        val ask = chooseCategory(openConsultations(logIn(), 2), "儿科")
        tap(ask, R.id.ask_addfoto)
        val album = opened(ask)
        pick(album, *pictures.toTypedArray())
        back(album, ask)
        tap(ask, R.id.ask_addfoto)
        waitForText(ask, "已经选满了九张图片")
        // The second tap on add must only show the full-album message and start no activity.
        assertEquals(null, shadowOf(ask).nextStartedActivity?.component)
    }

    @Test
    fun aWaitingConsultationCountsDownOpensWithoutADoctorAndTimesOut() {
        val main = logIn()
        val ask = chooseCategory(openConsultations(main, 2), "中医")
        type(ask, R.id.ask_content, "经常头晕")
        offline {
            tapMenu(ask, R.id.commit)
            // Offline, the submit fails with the request error and the form stays open for a
            // retry.
            waitForText(ask, "请求错误")
        }
        assertFalse(ask.isFinishing)
        tapMenu(ask, R.id.commit)
        waitFor("the question to be sent") { ask.isFinishing }
        val consult = openConsultations(main, 3)
        assertEquals(listOf("中医", "有了宝贝", "经常头晕"), cells(consult)[0].take(3))
        val first = cells(consult)[0][3]
        // Waits for the status to change once, proving the countdown is ticking.
        waitFor("the countdown to tick") { cells(consult)[0][3] != first }
        assertTrue(cells(consult)[0][3].startsWith("等待应答中\n29m"))

        tapCell(consult, 0)
        val chat = opened(consult)
        // No doctor has taken the question yet, so the chat's toolbar shows the generic title.
        assertEquals("咨询", chat.findViewById<Toolbar>(R.id.toolbar).title)
        waitForText(chat, "经常头晕")

        try {
            // Moves joda's clock 31 minutes ahead, past the waiting deadline, so the cell must
            // switch to its timed-out text.
            DateTimeUtils.setCurrentMillisOffset(31 * 60_000L)
            waitFor("the deadline to pass") { cells(consult)[0][3] == "已超时" }
        } finally {
            // Restored even when the wait fails, so no later test inherits the shifted clock.
            DateTimeUtils.setCurrentMillisSystem()
        }

        // Once the list is closed, its countdown stops: a tick under way may still land, then none.
        val countdown = consult.findViewById<RecyclerView>(R.id.consult_list).getChildAt(0).findViewById<TextView>(R.id.righthaha)
        consult.finish()
        back(consult, main)
        // These first 60 rounds let a tick already under way land; then the text is cleared, and
        // 110 rounds, over two seconds of real sleep, must pass without any tick writing to it.
        repeat(60) { idle(); Thread.sleep(20) }
        countdown.text = ""
        repeat(110) { idle(); Thread.sleep(20) }
        assertEquals("", countdown.text.toString())
    }
}

/** Taps the consult tile on [main] and waits for the [count] consultations of the list. */
private fun openConsultations(main: Activity, count: Int): Activity {
    tap(main, R.id.service_4)
    val consult = opened(main)
    // Polls on the parsed cells, so the list is only returned once it shows exactly count rows.
    waitFor("$count consultations") { cells(consult).size == count }
    return consult
}

/** Category (one character a line), doctor line, last message and status of each cell. */
private fun cells(consult: Activity): List<List<String>> {
    val list = consult.findViewById<RecyclerView>(R.id.consult_list)
    return (0 until list.childCount).map { i ->
        listOf(R.id.consult_type, R.id.opponent, R.id.last_content, R.id.righthaha).map {
            // The category text is laid out one character per line, so its lines are joined; the
            // other fields are trimmed at the end.
            list.getChildAt(i).findViewById<TextView>(it).text.toString()
        }.let { listOf(it[0].lines().joinToString("")) + it.drop(1).map { t -> t.trimEnd() } }
    }
}

private fun tapCell(consult: Activity, index: Int) {
    consult.findViewById<RecyclerView>(R.id.consult_list).getChildAt(index).performClick()
    idle()
}

/** Taps "我要提问" and picks [category] in the dialog; returns the question form. */
private fun chooseCategory(consult: Activity, category: String): Activity {
    tap(consult, R.id.ask_btn)
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    // The dialog's items are the category strings themselves, so the one equal to category is
    // clicked.
    val index = (0 until list.count).first { list.getItemAtPosition(it) == category }
    list.performItemClick(list.getChildAt(index), index, list.getItemIdAtPosition(index))
    idle()
    return opened(consult)
}
