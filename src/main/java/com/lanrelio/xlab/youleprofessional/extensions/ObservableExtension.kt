/*
 * Short helpers for RxJava Observables: scheduler shortcuts, click throttling, dropping null items
 * with an error snackbar, muting events while a snackbar shows, and subscribing through
 * BaseRetrofitObserver.
 */
package com.lanrelio.xlab.youleprofessional.extensions

import android.support.design.widget.Snackbar
import android.util.Log
import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.lanrelio.xlab.youleprofessional.BaseApplication
import com.lanrelio.xlab.youleprofessional.BaseRetrofitObserver
import com.lanrelio.xlab.youleprofessional.SnackBarManager
import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The callback and the optional view go to BaseRetrofitObserver; the returned Subscription can be
 * chained into an RxManager.
 */
fun <T : BaseResultEntity> Observable<T>
            .subscribeRetrofit(v: View?, callback: (T) -> Unit): Subscription
        = this
        .subscribe(BaseRetrofitObserver<T>(callback, v))

/**
 * Moves downstream work onto the IO scheduler.
 */
fun <T> Observable<T>.oio() = observeOn(Schedulers.io())
fun <T> Observable<T>.sio() = subscribeOn(Schedulers.io())
fun <T> Observable<T>.oam() = observeOn(AndroidSchedulers.mainThread())
fun <T> Observable<T>.sam() = subscribeOn(AndroidSchedulers.mainThread())
/**
 * Passes only the first item in each window of time milliseconds; clicks at 0, 500 and 2100 ms let
 * the first and third through.
 */
fun <T> Observable<T>.every(time: Long = 2000) = throttleFirst(time, TimeUnit.MILLISECONDS)
fun <T> Observable<T>.soe() = this

fun <T> Observable<T>.fit(fail: (T)->Unit) = this

fun <T> Observable<T>.son(): Observable<T> {
    return this.filter {
        if (it == null) {
            // The tag records the Observable's runtime class, not the item.
            Log.e("retrofit null ret_values", this.javaClass.toString())

            val foregroundActivity = BaseApplication.currentForegroundActivity
            foregroundActivity?.snackSpawner?.snack("请求错误", Snackbar.LENGTH_SHORT)
        }

        it != null
    }
      .flatMap {
        Observable.just(it)
    }
}

// Snackbar 显示期间过滤掉事件
fun <T> Observable<T>.bos()
            = this.filter {
                // The flag is read for each event, so events are dropped, not queued.
                !SnackBarManager.on
             }

// 带有过滤的事件流
fun RxClick(v: View?) = RxView.clicks(v).bos()
