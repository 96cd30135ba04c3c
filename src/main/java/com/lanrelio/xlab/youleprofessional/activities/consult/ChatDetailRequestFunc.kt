/*
 * Fetches the chat detail from the REST API as an Observable, reading the current user id, chat id
 * and chat type fresh on each call.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import com.lanrelio.xlab.youleprofessional.apis.YLEnums
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.ChatDetailRetValue
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.theUser
import rx.Observable
import rx.functions.Func1

class ChatDetailRequestFunc(private val loader: ChatDetailLoader) : Func1<Any?, Observable<ChatDetailRetValue>> {
    override fun call(any: Any?): Observable<ChatDetailRetValue> {
        // The incoming value is ignored, and chatType is sent as its enum ordinal, or null when
        // unset.
        return theRestApi.retrieveChatDetail(theUser?.id, loader.activity.chatId, loader.activity.chatType?.ordinal)
    }

}
