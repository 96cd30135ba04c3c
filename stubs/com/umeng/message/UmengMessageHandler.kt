// Stand-in for the Umeng push SDK (not served by any registry): only the members this app calls.
package com.umeng.message

import android.content.Context
import com.umeng.message.entity.UMessage

/** The default handler: every message is treated as a notification message. */
open class UmengMessageHandler : UHandler {
    override fun handleMessage(context: Context?, msg: UMessage?) {
        dealWithNotificationMessage(context, msg)
    }

    /** Called for each notification message; by default it does nothing more. */
    open fun dealWithNotificationMessage(context: Context?, msg: UMessage?) {
    }
}
