package com.lanrelio.xlab.youleprofessional.activities.consult

import android.content.Context
import com.umeng.message.UHandler
import com.umeng.message.entity.UMessage

// Reloads the chat on the UI thread whenever a push message arrives.
public class ChatUpdateHandler(private val activity: ChatDetailActivity) : UHandler {
    override fun handleMessage(context: Context?, uMessage: UMessage?) {
        // The push callback may run off the main thread, so the reload is posted to the activity's
        // handler.
        activity.updateHandler.post { activity.updateChat() }
    }
}
