/*
 * Drives the consultation chat screen under Robolectric, with every test starting from openChat
 * and reading the screen back through messages. openChat logs in, opens the consultation list and
 * taps its first cell, then builds the ChatDetailActivity from the intent that tap started and
 * waits for the six demo messages. messages turns each visible RecyclerView cell into a side and
 * content pair, so most assertions compare whole lists of such pairs. Recording tests press the
 * record button with synthetic MotionEvents through touch, and startRecording writes bytes to the
 * activity's currentPath so the clip file exists. Voice and picture tests build their expected
 * URLs from the base that BackendServer.start() returns.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.lanrelio.xlab.youleprofessional.*
import com.lanrelio.xlab.youleprofessional.widgets.RecordButton
import com.lanrelio.xlab.youleprofessional.widgets.RecordSign
import com.squareup.okhttp.MediaType
import com.squareup.okhttp.RequestBody
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.BackendServer
import java.io.File
import java.time.Duration

/** A tall screen, so that the whole demo consultation fits on it. */
@Config(qualifiers = "h1200dp")
class ChatTest : AppTest() {

    @Test
    fun theChatShowsEachMessageOnItsSide() {
        val chat = openChat().get()
        // The demo consultation in screen order: own messages on the right, the other party's on
        // the left, the system notice in the middle, and a voice message shown with its length
        // text.
        assertEquals(listOf(
                "right" to "宝宝两岁，昨晚开始发烧，最高38.5度，精神还好，需要去医院吗？",
                "right" to "picture",
                "middle" to "李文静医生已接诊",
                "left" to "您好，请问发烧多久了？有没有咳嗽、呕吐或者皮疹？",
                "right" to "voice 3 s",
                "left" to "建议先物理降温、多喝水；体温超过38.5度可以服用退烧药，持续不退或精神变差请及时就医。"),
                messages(chat))
    }

    @Test
    fun typedTextIsSent() {
        val chat = openChat().get()
        val button = chat.findViewById<ImageButton>(R.id.image_btn)
        type(chat, R.id.main_input, "谢谢医生")
        // The image button changes role with the input: while text is typed it shows the send
        // icon, and once the text is sent and the field cleared it shows the gallery icon again.
        assertEquals(android.R.drawable.ic_menu_send, shadowOf(button.drawable).createdFromResId)
        tap(chat, R.id.image_btn)
        waitFor("the text to be sent") { messages(chat).last() == ("right" to "谢谢医生") }
        assertEquals("", chat.findViewById<TextView>(R.id.main_input).text.toString())
        assertEquals(android.R.drawable.ic_menu_gallery, shadowOf(button.drawable).createdFromResId)
    }

    @Test
    fun aPictureFromTheAlbumIsSent() {
        // The picture is written before the chat opens, so it is already on storage when the album
        // screen lists its files.
        writePicture("DCIM/rash.png")
        val chat = openChat().get()
        tap(chat, R.id.image_btn)
        val album = opened(chat)
        pick(album, "rash.png")
        back(album, chat)
        // Seven is the six messages the chat opened with plus the one just sent.
        waitFor("the picture to be sent") { messages(chat).size == 7 }
        assertEquals("right" to "picture", messages(chat).last())
    }

    @Test
    fun aHeldRecordingIsSentWithItsLength() {
        val chat = openChat().get()
        // Pressed at y 100 and released at the same height, so the finger never moves up toward
        // the sign and the clip is sent rather than cancelled.
        val clip = startRecording(chat, 100f)
        assertTrue(texts(chat).contains("松开发送，上滑取消"))
        // Clips go into a YoulePro folder on external storage, and the shadow recorder must have
        // been given that same path as its output.
        assertEquals(File(Environment.getExternalStorageDirectory(), "YoulePro"), clip.parentFile)
        assertEquals(clip.path, shadowOf(theAudioRecorder.recorder).outputPath)
        // About 1.1 s of real time passes before release, and the message is expected to read
        // "voice 1 s", so the shown length is in whole seconds.
        Thread.sleep(1100)
        touch(chat, MotionEvent.ACTION_UP, 100f)
        waitFor("the clip to be sent") { messages(chat).size == 7 }
        assertEquals("right" to "voice 1 s", messages(chat).last())
        // The sign goes away on its own schedule after the release, so this is awaited rather than
        // checked at once.
        waitFor("the sign to go") { !texts(chat).contains("松开发送，上滑取消") }
    }

    @Test
    fun aRecordingOfHalfASecondOrLessIsNotSent() {
        val chat = openChat().get()
        startRecording(chat, 100f)
        // There is no real sleep between press and release, unlike the sent recording;
        // startRecording only advances the main looper's clock, so the press stays under the half
        // second named by the test.
        touch(chat, MotionEvent.ACTION_UP, 100f)
        waitForText(chat, "您录制的时间太短了")
        // Still six messages: the short clip produced only the warning.
        assertEquals(6, messages(chat).size)
    }

    @Test
    fun draggingUpPastTheSignCancelsTheRecording() {
        val chat = openChat().get()
        // Pressed at y 300 so there is room above the press point to drag past the sign's height.
        val clip = startRecording(chat, 300f)
        // While recording, the sign is the container's second child, laid over the chat.
        val sign = chat.findViewById<FrameLayout>(R.id.chat_container).getChildAt(1) as RecordSign
        // The first move ends 1 px beyond the sign's height above the press point, and the second
        // ends 20 px beyond it.
        touch(chat, MotionEvent.ACTION_MOVE, 300f - sign.height - 1)
        touch(chat, MotionEvent.ACTION_MOVE, 300f - sign.height - 20)
        // 600 ms of real time is past the half-second minimum, so only the upward drag can explain
        // why nothing is sent.
        Thread.sleep(600)
        touch(chat, MotionEvent.ACTION_UP, 300f - sign.height - 20)
        // Advances the main looper by a second so the cancel's posted work runs before the clip
        // and the sign are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(clip.exists())
        assertFalse(texts(chat).contains("松开发送，上滑取消"))
        // A further real wait and idle give any late send time to land, so the count of six shows
        // that nothing was sent at all.
        Thread.sleep(300)
        idle()
        assertEquals(6, messages(chat).size)
    }

    @Test
    fun tappingAVoiceMessagePlaysIt() {
        val chat = openChat().get() as ChatDetailActivity
        val url = BackendServer.start() + "files/voice1.aac"
        // ShadowMediaPlayer can only prepare a data source that has media info registered; here
        // the clip lasts 3200 ms and has no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3200, 0))
        // Each cell holds views for all three sides, so only shown views count; the own-side text
        // reading "3 s" belongs to the demo voice message.
        val list = chat.findViewById<RecyclerView>(R.id.chats)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.self_text) }
                .first { it.isShown && it.text == "3 s" }.performClick()
        idle()
        // The activity's player must have been given the voice file's URL and left in the STARTED
        // state.
        assertEquals(DataSource.toDataSource(url), shadowOf(chat.mediaPlayer).dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(chat.mediaPlayer).state)
    }

    @Test
    fun aPushReloadsTheOpenChatAndLeavingPutsTheEarlierHandlerBack() {
        // Captured before the chat opens, because the chat installs its own handler and must
        // restore this one when it closes.
        val earlier = PushAgent.getInstance(RuntimeEnvironment.getApplication()).messageHandler
        val controller = openChat()
        val chat = controller.get()
        // Meanwhile a message reaches the consultation from elsewhere, and the push service says so.
        theRestApi.generateChat(100, text("1"), text("0"), text("还有点咳嗽"), text(""), text("")).toBlocking().first()
        // The delivered UMessage is empty, so the new message can only appear if the chat fetches
        // its messages again.
        PushAgent.getInstance(chat).deliver(chat, UMessage())
        waitFor("the chat to reload") { messages(chat).size == 7 }
        assertEquals("right" to "还有点咳嗽", messages(chat).last())

        chat.onBackPressed()
        // The whole lifecycle down to destroy is run, and only after it must the earlier handler
        // be back in place.
        controller.pause().stop().destroy()
        assertSame(earlier, PushAgent.getInstance(chat).messageHandler)
    }

    @Test
    fun thePictureViewerShowsTheChatPicture() {
        val chat = openChat().get()
        val list = chat.findViewById<RecyclerView>(R.id.chats)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.self_pic) }.first { it.isShown }.performClick()
        idle()
        val viewer = opened(chat)
        // The viewer's Drawee must load the demo chat picture from the backend's files path.
        assertTrue(shows(viewer.findViewById(R.id.the_drawee), BackendServer.start() + "files/chat_pic1.png"))
    }
}

/** Logs in, opens the consultations and taps the first one (the demo chat with 李文静). */
private fun openChat(): ActivityController<ChatDetailActivity> {
    val main = logIn()
    tap(main, R.id.service_4)
    val consult = opened(main)
    val list = consult.findViewById<RecyclerView>(R.id.consult_list)
    // Two cells are the two demo consultations; the first is the one opened.
    waitFor("the consultations") { list.childCount == 2 }
    list.getChildAt(0).performClick()
    idle()
    // The cell click only records an intent on the consult activity's shadow; setup() then builds
    // the chat from that intent and takes it through create, start and resume.
    val controller = Robolectric.buildActivity(ChatDetailActivity::class.java,
            shadowOf(consult).nextStartedActivity).setup()
    // Six messages means the demo chat has fully loaded, a count several tests build on.
    waitFor("the messages") { messages(controller.get()).size == 6 }
    return controller
}

/** Each message on screen: its side and what it shows (its text, "picture" or "voice <length>"). */
private fun messages(chat: Activity): List<Pair<String, String>> {
    val list = chat.findViewById<RecyclerView>(R.id.chats)
    // The side is whichever of the three containers is VISIBLE; first throws if a cell shows none.
    return (0 until list.childCount).map { list.getChildAt(it) }.map { cell ->
        val side = mapOf(R.id.self_container to "right", R.id.oppo_container to "left", R.id.system_container to "middle")
                .entries.first { cell.findViewById<View>(it.key).visibility == View.VISIBLE }.value
        // isShown also needs every parent to be visible, so views inside a hidden side container
        // drop out.
        val shown = { id: Int -> cell.findViewById<View>(id).takeIf { it.isShown } }
        val text = listOf(R.id.self_text, R.id.oppo_text, R.id.system_text).mapNotNull(shown).firstOrNull() as TextView?
        val pic = listOf(R.id.self_pic, R.id.oppo_pic).mapNotNull(shown).firstOrNull()
        val voice = listOf(R.id.self_voice, R.id.oppo_voice).mapNotNull(shown).firstOrNull()
        // A picture wins over text; a voice message adds its length text, so a cell showing both
        // self_voice and "3 s" reads "voice 3 s".
        side to when {
            pic != null -> "picture"
            voice != null -> "voice ${text?.text}"
            else -> "${text?.text}"
        }
    }
}

/** Whether [view] was given [uri]: its controller names the image request it loads. */
private fun shows(view: SimpleDraweeView, uri: String) =
        view.controller.toString().contains(ImageRequest.fromUri(uri).toString())

/** A touch on the record button at height [y]. */
private fun touch(chat: Activity, action: Int, y: Float) {
    // downTime and eventTime are both now and there is no meta state; only the action and y change
    // between calls.
    val now = SystemClock.uptimeMillis()
    chat.findViewById<RecordButton>(R.id.record_btn).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, y, 0))
}

/** Presses the record button at [y] until the sign shows; plays the microphone writing the clip. */
private fun startRecording(chat: ChatDetailActivity, y: Float): File {
    touch(chat, MotionEvent.ACTION_DOWN, y)
    // Advances the main looper's clock by one second so the press can start the recorder and show
    // the sign.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    // The !! requires a path once the press has been handled, and 64 bytes of value 1 give the
    // clip content before it is sent or deleted.
    return File(chat.currentPath!!).apply { writeBytes(ByteArray(64) { 1 }) }
}

/**
 * Builds one text part of a multipart request for the chat API.
 */
private fun text(s: String): RequestBody = RequestBody.create(MediaType.parse("text"), s)
