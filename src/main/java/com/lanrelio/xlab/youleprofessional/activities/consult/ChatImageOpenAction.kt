package com.lanrelio.xlab.youleprofessional.activities.consult

import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.makeramen.roundedimageview.RoundedImageView
import org.jetbrains.anko.startActivity
import kotlin.jvm.internal.Ref
import rx.functions.Action1

// Opens the picture of the clicked chat cell in ImageViewActivity.
class ChatImageOpenAction(
        private val adapter: ChatDetailActivity.ChatsAdapter,
        private val cell: ChatDetailActivity.ChatCell?,
        private val thisContainer: Ref.ObjectRef<RelativeLayout>,
        private val thisAvatar: Ref.ObjectRef<RoundedImageView>,
        private val thisText: Ref.ObjectRef<TextView>,
        private val thisPicture: Ref.ObjectRef<SimpleDraweeView>
) : Action1<Void> {
    override fun call(v: Void?) {
        // The cell's content goes in as the "imageUri" extra. The !! throws if the cell, its
        // chatData or its content is null, so no activity starts.
        adapter.activity.startActivity<ImageViewActivity>("imageUri" to cell?.chatData?.content!!)
    }
}
