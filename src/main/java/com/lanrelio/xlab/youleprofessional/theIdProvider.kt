/*
 * Hands out increasing Int ids; the atomic counter starts at 30, so the first id is 31.
 */
package com.lanrelio.xlab.youleprofessional

import java.util.concurrent.atomic.AtomicInteger

object theIdProvider {


    private val idCounter = AtomicInteger(30)

    fun generateNewId(): Int {
        return idCounter.incrementAndGet()
    }
}
