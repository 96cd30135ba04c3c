package com.lanrelio.xlab.youleprofessional

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.os.Environment
import android.util.Base64
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.lanrelio.xlab.youleprofessional.viewholders.consult.ConsultListViewHolder
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.io.File
import java.time.Duration

/**
 * Runs the app as Android does under Robolectric, against the backend stand-in: the app comes
 * from its manifest, screens open the way the app opens them, and time passes as the test waits.
 */
@RunWith(AppTest.Runner::class)
abstract class AppTest {

    /** Starts the backend stand-in before any app class reads its address. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        init {
            BackendServer.start()
        }
    }

    /** What reached the main thread's uncaught handler, which on a device ends the app. */
    private var crash: Throwable? = null

    @Before
    fun freshProcess() {
        crash = null
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crash = crash ?: e }
        screens.clear()
        BackendServer.reset()
        theUser = null
        SnackBarManager.on = false
    }

    /**
     * Lets answers still on their way land in this test, not in the next one's setup. The screens
     * then go, as they do when the app ends; a consult list's ticker sees that within its second.
     */
    @After
    fun letSnacksEnd() {
        waitForSnacksToGo()
        repeat(15) { idle(); Thread.sleep(20) }
        screens.values.forEach { it.destroy() }
        screens.clear()
        waitFor("the consult list's ticker to end") { tickers().isEmpty() }
        idle()
        crash?.let { throw AssertionError("the app crashed", it) }
    }
}

/** The consult lists' ticker threads, which run until their screen is destroyed. */
private fun tickers() = Thread.getAllStackTraces().filterValues { stack ->
    stack.any { it.className.startsWith(ConsultListViewHolder::class.java.name) }
}.keys

/** Launches the app's launcher activity, as the home screen would. */
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

/** The running screens, to move them through their lifecycle as Android does. */
private val screens = mutableMapOf<Activity, ActivityController<out Activity>>()

fun start(intent: Intent): Activity {
    val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    val controller = Robolectric.buildActivity(type, intent).setup()
    screens[controller.get()] = controller
    return controller.get()
}

/** The screen that [from] opened last; [from] goes to the background, or away if it finished. */
fun opened(from: Activity): Activity {
    val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no screen was opened")
    screens[from]?.pause()
    val next = start(intent)
    screens[from]?.stop()
    if (from.isFinishing) screens.remove(from)?.destroy()
    return next
}

/** The finished [child] closes: its result reaches [parent], which comes to the front again. */
fun back(child: Activity, parent: Activity) {
    waitFor("the screen to finish") { child.isFinishing }
    val result = shadowOf(child)
    screens[child]?.pause()
    shadowOf(parent).receiveResult(child.intent, result.resultCode, result.resultIntent)
    screens[parent]?.restart()?.resume()
    screens.remove(child)?.stop()?.destroy()
    idle()
}

/** Lets the main thread and the background work run until [done] holds. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Lets the messages on screen time out, as a user waits for them; taps meanwhile are dropped. */
fun waitForSnacksToGo() {
    repeat(20) { if (SnackBarManager.on) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
}

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

/** Every text the user sees on [activity] and on the dialog in front of it. */
fun texts(activity: Activity): List<String> =
        texts(activity.window.decorView) + (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) } ?: listOf())

/** Every text the user sees in [view]. */
fun texts(view: View): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return out
}

fun waitForText(activity: Activity, text: String) =
        waitFor("\"$text\" on screen, seeing ${texts(activity)}") { texts(activity).any { text in it } }

fun type(activity: Activity, id: Int, text: String) {
    activity.findViewById<EditText>(id).setText(text)
}

fun tap(activity: Activity, id: Int) {
    activity.findViewById<View>(id).performClick()
    idle()
}

/** Taps the toolbar's menu item [itemId], as a user does on the action bar. */
fun tapMenu(activity: Activity, itemId: Int) {
    val toolbar = activity.findViewById<android.support.v7.widget.Toolbar>(R.id.toolbar)
    toolbar.menu.performIdentifierAction(itemId, 0)
    idle()
}

const val DEMO_TEL = "13800000000"
const val DEMO_PASSWORD = "123456"

/** Starts the app and logs in with [tel] and [password]; returns the screen that opens. */
fun logIn(tel: String = DEMO_TEL, password: String = DEMO_PASSWORD): Activity {
    val login = launchApp()
    type(login, R.id.login_phone_num, tel)
    type(login, R.id.login_password, password)
    waitForSnacksToGo()
    tap(login, R.id.login_btn_login)
    waitFor("the login to finish") { login.isFinishing }
    return opened(login)
}

/** Opens the coupon screen from [form]'s [button], validates [code] and brings the coupon back. */
fun useCoupon(form: Activity, button: Int, code: String) {
    tap(form, button)
    val promo = opened(form)
    type(promo, R.id.promo_input, code)
    tap(promo, R.id.promo_validatebtn)
    waitForText(promo, "验证成功")
    tap(promo, R.id.promo_confirmbtn)
    back(promo, form)
}

/** The device's part: a small PNG in the device's storage, where the album finds it. */
fun writePicture(path: String): File {
    val file = File(Environment.getExternalStorageDirectory(), path)
    file.parentFile.mkdirs()
    file.writeBytes(Base64.decode(PNG, Base64.DEFAULT))
    return file
}

private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="

/** Checks the pictures named [names] in the album and taps "完成". */
fun pick(album: Activity, vararg names: String) {
    fun views(v: View): List<View> =
            listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
    val all = views(album.window.decorView)
    all.filterIsInstance<CheckBox>().filter { it.text in names }.forEach { it.performClick() }
    all.first { it is TextView && it.text == "完成" }.performClick()
}

/** Logs in, taps the tile of the service [tile] and its book button; returns the booking form. */
fun openBooking(tile: Int = R.id.service_1): Activity {
    val main = logIn()
    waitFor("the services to load") { main.findViewById<View>(tile)?.hasOnClickListeners() == true }
    tap(main, tile)
    val service = opened(main)
    tap(service, R.id.service_book_btn)
    return opened(service)
}

/** The requests the app sends while [block] runs, each as "METHOD url body". */
fun sent(block: () -> Unit): List<String> {
    val seen = java.util.Collections.synchronizedList(mutableListOf<String>())
    val spy = com.squareup.okhttp.Interceptor { chain ->
        val r = chain.request()
        val body = okio.Buffer().also { r.body()?.writeTo(it) }.readUtf8()
        seen.add("${r.method()} ${r.urlString()} $body")
        chain.proceed(r)
    }
    intercepting(spy, block)
    return seen.toList()
}

/** Runs [block] with the network down: each request the app sends fails as a lost connection does. */
fun offline(block: () -> Unit) {
    intercepting(com.squareup.okhttp.Interceptor { throw java.io.IOException("network is down") }, block)
}

/** Runs [block] with [interceptor] behind the app's own one on every request. */
private fun intercepting(interceptor: com.squareup.okhttp.Interceptor, block: () -> Unit) {
    theOkHttp.interceptors().add(interceptor)
    try {
        block()
    } finally {
        theOkHttp.interceptors().remove(interceptor)
    }
}
