/*
 * Takes a chat detail result and pushes it into the activity's input box and chat list, finding
 * each view through the loader's activity.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.ChatDetailRetValue
import rx.functions.Action1

// Clears the input, shows the loaded messages and scrolls to the newest one.
class ChatDetailShowAction(private val loader: ChatDetailLoader) : Action1<ChatDetailRetValue?> {
    override fun call(retValue: ChatDetailRetValue?) {
        // A null result leaves the input text, message list and scroll position as they were.
        if (retValue != null) {
            (loader.activity.findViewById(R.id.main_input) as EditText).setText("")
            // chatDatas is replaced before the adapter is notified and before itemCount is read
            // for the scroll target.
            loader.activity.chatDatas = retValue.list
            (loader.activity.findViewById(R.id.chats) as RecyclerView).adapter.notifyDataSetChanged()
            (loader.activity.findViewById(R.id.chats) as RecyclerView).scrollToPosition((loader.activity.findViewById(R.id.chats) as RecyclerView)
                    .adapter.itemCount - 1)
        }
    }
}
