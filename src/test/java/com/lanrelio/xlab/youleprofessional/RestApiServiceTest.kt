/*
 * Fetches all services through RestApiService's singleton, blocks for the first answer and checks
 * the three service names in order.
 */
package com.lanrelio.xlab.youleprofessional

import org.junit.Assert.assertEquals
import org.junit.Test

class RestApiServiceTest : AppTest() {

    @Test
    fun javaCallersReachTheSameBackend() {
        val services = RestApiService.getInstance().service.queryAllServicesInfo().toBlocking().first()
        assertEquals(listOf("居家护理", "母婴护理", "老人陪护"), services.serviceBaseInfos.map { it.serviceName })
    }
}
