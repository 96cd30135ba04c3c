package com.lanrelio.xlab.youleprofessional

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: the app from its manifest, its launcher screen, and a picture of that
 * screen in target/start.png. Run with `mvn -q test -Dtest=Start`; the test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTest() {

    @Test
    fun start() {
        val first = launchApp()
        waitFor("the first screen to settle") { true }
        val view = first.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${first.javaClass.simpleName} shows: ${texts(first)}; picture in target/start.png")
    }
}
