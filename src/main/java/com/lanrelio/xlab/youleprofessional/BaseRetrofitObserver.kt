/*
 * Passes along only successful Retrofit results. A nonzero ret_code shows the result's message as
 * a snackbar on the optional view, while a zero code is logged as JSON and handed to nextCallBack.
 */
package com.lanrelio.xlab.youleprofessional

import android.view.View
import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity
import com.lanrelio.xlab.youleprofessional.extensions.snack
import com.lanrelio.xlab.youleprofessional.views.SnackbarView
import org.jetbrains.anko.debug
import org.jetbrains.anko.error
import org.jetbrains.anko.info

/**
 * 默认的错误处理: 弹出snackbar; 默认的next 处理: 打印log，调用传入的回调-处理其他工作.
 */
open class BaseRetrofitObserver<T>(override val nextCallBack: (T) -> Unit = {}, override val snackbarSpawner: View? = null) : BaseObserver<T>(nextCallBack), SnackbarView
        where T : BaseResultEntity {

    override val loggerTag = "Retrofit Subscription"

    override fun onNext(t: T) {
        // With no snackbarSpawner a failed result is dropped silently, and nextCallBack is never
        // called for it.
        if (t.ret_code != 0) {
            snackbarSpawner?.snack(t.message)
        } else {
            debug(theGson.toJson(t))
            error(t.message)
            nextCallBack(t)
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
    }

    override fun onCompleted() {
        info("retrofit subscription completed")
    }
}
