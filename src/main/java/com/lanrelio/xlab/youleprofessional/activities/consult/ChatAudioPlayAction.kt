package com.lanrelio.xlab.youleprofessional.activities.consult

import rx.functions.Action1

// Plays the audio message of the clicked chat cell, stopping any audio already playing.
class ChatAudioPlayAction(
        private val adapter: ChatDetailActivity.ChatsAdapter,
        private val cell: ChatDetailActivity.ChatCell?
) : Action1<Void> {
    override fun call(v: Void?) {
        // Only a player that is playing gets stopped. reset then returns the player to the idle
        // state that setDataSource needs, whether a clip has played, stopped or never started.
        if (adapter.activity.mediaPlayer.isPlaying) {
            adapter.activity.mediaPlayer.stop()
        }
        adapter.activity.mediaPlayer.reset()

        // The cell's content is the audio source. prepare() blocks until the source is ready, and
        // then start() plays it.
        adapter.activity.mediaPlayer.setDataSource(cell?.chatData?.content)
        adapter.activity.mediaPlayer.prepare()
        adapter.activity.mediaPlayer.start()
    }
}
