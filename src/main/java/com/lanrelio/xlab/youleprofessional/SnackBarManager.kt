/*
 * Queues snackbar messages so one shows at a time: snack enqueues a message and starts display
 * when nothing is showing, and each dismissal shows the next queued message or clears the on flag.
 * The queue and flag are shared state of this singleton.
 */
package com.lanrelio.xlab.youleprofessional

import android.support.design.widget.Snackbar
import android.view.View
import java.util.LinkedList
import java.util.Queue

object SnackBarManager {
    private val posts:       Queue<Snack> = LinkedList()
    /**
     * Set while a snack is on screen; snack skips popNext while it is true.
     */
    var on:                        Boolean = false

    fun snack(v: View?, text: String, length: Int = Snackbar.LENGTH_SHORT) {
        posts.offer(Snack(v, text, length))
        if (!on) {
            popNext()
        }
    }

    internal fun popNext() {
        // On an empty queue nothing happens and on keeps its value.
        if (posts.size > 0) {
            on = true
            val next = posts.poll()
            val snack = Snackbar.make(next.v, next.text, next.length).setCallback(object : Snackbar.Callback() {
                // Show the next queued snack once the current one is gone, or clear the flag if none is left
                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    if (posts.size <= 0)
                        on = false
                    else
                        popNext()
                }
            })
            snack.show()
        }
    }

    private class Snack(val v: View?, val text: String, val length: Int = Snackbar.LENGTH_SHORT)
}
