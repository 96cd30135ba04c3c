package com.lanrelio.xlab.youleprofessional.activities.consult

import org.jetbrains.anko.startActivity
import rx.functions.Action1

// Opens the picture of the clicked chat cell in ImageViewActivity.
class ChatImageOpenAction(
        private val adapter: ChatDetailActivity.ChatsAdapter,
        private val cell: ChatDetailActivity.ChatCell?
) : Action1<Void> {
    override fun call(v: Void?) {
        // The cell's content goes in as the "imageUri" extra. The !! throws if the cell, its
        // chatData or its content is null, so no activity starts.
        adapter.activity.startActivity<ImageViewActivity>("imageUri" to cell?.chatData?.content!!)
    }
}
