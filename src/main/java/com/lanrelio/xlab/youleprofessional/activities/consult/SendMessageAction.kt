/*
 * Handles a send tap on the chat detail screen. With text in the input, it posts the message, plus
 * the chat's id and type, to the REST API, passes the reply through ChatDetailRequestFunc and
 * ChatDetailShowAction, and binds the subscription to the activity. With no text, it opens a
 * one-image album picker with a camera option.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import android.widget.EditText
import com.sangcomz.fishbun.FishBun
import com.squareup.okhttp.MediaType
import com.squareup.okhttp.RequestBody
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.theUser
import com.lanrelio.xlab.youleprofessional.extensions.into
import com.lanrelio.xlab.youleprofessional.extensions.oam
import com.lanrelio.xlab.youleprofessional.extensions.oio
import com.lanrelio.xlab.youleprofessional.extensions.sio
import kotlin.jvm.internal.Ref
import rx.functions.Action1

/**
 * The Ref is read on every call, so changes made through the same Ref after construction take
 * effect.
 */
class SendMessageAction(override val activity: ChatDetailActivity,
                        private val inputHasText: Ref.BooleanRef) : Action1<Void>, ChatDetailLoader {
    override fun call(unused: Void?) {
        if (inputHasText.element) {
            // chatId and chatType must be set first, since the !! operators throw otherwise; the
            // type is sent as its enum ordinal, and the last two parts are empty strings.
            theRestApi
                    .generateChat(theUser?.id,
                            RequestBody.create(MediaType.parse("text"), activity.chatId!!.toString()),
                            RequestBody.create(MediaType.parse("text"), activity.chatType!!.ordinal.toString()),
                            RequestBody.create(MediaType.parse("text"), (activity.findViewById(R.id.main_input) as EditText).text.toString()),
                            RequestBody.create(MediaType.parse("text"), ""),
                            RequestBody.create(MediaType.parse("text"), ""))
                    .sio()
                    .oio()
                    .flatMap(ChatDetailRequestFunc(this))
                    .oam()
                    .subscribe(ChatDetailShowAction(this))
                    .into(activity)
        } else {
            // Nothing typed: open the album picker to send an image instead
            FishBun.with(activity).setAlbumThumnaliSize(150)
                    .setActionBarColor(activity.resources.getColor(R.color.colorPrimary),
                            activity.resources.getColor(R.color.colorPrimaryDark))
                    .setPickerCount(1)
                    .setCamera(true)
                    .startAlbum()
        }
    }
}
