package com.lanrelio.xlab.youleprofessional.activities.service

import com.facebook.drawee.view.SimpleDraweeView
import com.lanrelio.xlab.youleprofessional.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ServiceTest : AppTest() {

    @Test
    fun detailShowsTheServiceAndBooksIt() {
        val main = logIn()
        waitFor("the services to load") { main.findViewById<android.view.View>(R.id.service_2)?.hasOnClickListeners() == true }
        tap(main, R.id.service_2)
        val service = opened(main)
        waitForText(service, "母婴护理")
        assertEquals(listOf("服务内容 ", "母婴护理", "产后妈妈与新生儿上门护理，含新生儿洗澡、抚触与喂养指导", "立即预约"), texts(service))
        assertNotNull("poster", service.findViewById<SimpleDraweeView>(R.id.service_poster).controller)
        tap(service, R.id.service_book_btn)
        val booking = opened(service)
        assertTrue(booking is BookingActivity)
        assertEquals(2, booking.intent.getIntExtra("serviceId", 0))
    }
}
