/*
 * Adapts an RxJava Observer to a single lambda. Each item goes to nextCallBack, which defaults to
 * a no-op, while errors and completion are only logged under the Subscription tag. The snackbar
 * spawner is null.
 */
package com.lanrelio.xlab.youleprofessional

import android.view.View

import com.lanrelio.xlab.youleprofessional.views.SnackbarView

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error
import org.jetbrains.anko.info

import rx.Observer

open class BaseObserver<T>(open val nextCallBack: (T) -> Unit = {}) : Observer<T>,AnkoLogger,SnackbarView {
    override val snackbarSpawner: View? = null

    override val loggerTag: String
        get() = "Subscription"

    /**
     * Passes each new item to nextCallBack.
     */
    override fun onNext(t: T) {
        nextCallBack(t)
    }

    /**
     * Logs the error and prints its stack trace.
     */
    override fun onError(e: Throwable?) {
        // A null error makes the !! throw here, before anything is logged.
        error(e?.toString()!!)
        e?.printStackTrace()
    }

    override fun onCompleted() {
        info("subscription completed")
    }
}
