/*
 * Checks the main screen's tiles after login: the two service tiles and the consult tile each get
 * a controller at once, and once services load a tap on each opens ServiceActivity with serviceId
 * 1 or 2, or ConsultActivity for the third tile.
 */
package com.lanrelio.xlab.youleprofessional.activities.main

import com.facebook.drawee.view.SimpleDraweeView
import com.lanrelio.xlab.youleprofessional.*
import com.lanrelio.xlab.youleprofessional.activities.consult.ConsultActivity
import com.lanrelio.xlab.youleprofessional.activities.service.ServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MainTest : AppTest() {

    @Test
    fun tilesOpenTheTwoServicesAndTheConsultations() {
        val main = logIn()
        waitForText(main, main.getString(R.string.main_viewpagertile_2))
        assertTrue(texts(main).containsAll(listOf("服务", "我的预约", "服务一", "服务二", "医生咨询")))

        val tiles = listOf(R.id.service_1, R.id.service_2, R.id.service_4).map { main.findViewById<SimpleDraweeView>(it) }
        tiles.forEach { assertNotNull("placeholder picture", it.controller) }
        // A click listener on the second tile is the sign the services have loaded; until then
        // taps would open nothing.
        waitFor("the services to load") { tiles[1].hasOnClickListeners() }

        for ((i, tile) in tiles.withIndex()) {
            tile.performClick()
            idle()
            val screen = opened(main)
            if (i < 2) {
                assertTrue(screen is ServiceActivity)
                // Tile index i opens the service whose id is i + 1.
                assertEquals(i + 1L, screen.intent.getLongExtra("serviceId", 0))
            } else {
                assertTrue(screen is ConsultActivity)
            }
        }
    }
}
