// Stand-in for the Umeng push SDK (not served by any registry): only the members this app calls.
package com.umeng.message

import android.content.Context
import com.umeng.message.entity.UMessage

/** Receives the push messages that [PushAgent.deliver] hands over. */
interface UHandler {
    fun handleMessage(context: Context?, msg: UMessage?)
}
