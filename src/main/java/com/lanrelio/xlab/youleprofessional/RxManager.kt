/*
 * Lets an implementing component collect RxJava subscriptions and cancel them together, and hands
 * out the IO and Android main-thread schedulers.
 */
package com.lanrelio.xlab.youleprofessional

import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

interface RxManager: AndroidLifeCycle {

    var subscriptions: MutableList<Subscription>

    fun addSubs(vararg recruits: Subscription) {
        for (recruit in recruits) {
            subscriptions.add(recruit)
        }
    }

    fun purgeSubs() {
        for (s in subscriptions) {
            if (!s.isUnsubscribed) {
                s.unsubscribe()
            }
        }

        // Assigning a fresh list rather than clearing the old one means later addSubs calls start
        // from an empty list.
        subscriptions = mutableListOf()
    }

    fun io(): Scheduler? {
        return Schedulers.io()
    }

    fun main(): Scheduler? {
        return AndroidSchedulers.mainThread()
    }

    fun finalize() {
        purgeSubs()
    }
}
