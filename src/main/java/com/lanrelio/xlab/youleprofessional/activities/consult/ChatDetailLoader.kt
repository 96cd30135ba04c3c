package com.lanrelio.xlab.youleprofessional.activities.consult

/**
 * Gives the chat request and show steps the screen whose chat they load.
 */
interface ChatDetailLoader {
    val activity: ChatDetailActivity
}
