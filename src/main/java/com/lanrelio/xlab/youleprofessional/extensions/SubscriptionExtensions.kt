/*
 * Registers a subscription with an RxManager and returns it, so it can end an infix chain.
 */
package com.lanrelio.xlab.youleprofessional.extensions

import com.lanrelio.xlab.youleprofessional.RxManager
import rx.Subscription

infix fun Subscription.into(manager: RxManager): Subscription {
    manager.subscriptions.add(this)
    return this
}
