// Stand-in for the FishBun image picker (not served by any registry): only the members this app
// calls.
package com.sangcomz.fishbun.define

object Define {
    /** The request code the album is started with. */
    const val ALBUM_REQUEST_CODE = 27

    /** Result extra: ArrayList<String> of the picked files' absolute paths. */
    const val INTENT_PATH = "intent_path"

    const val INTENT_PICKER_COUNT = "intent_picker_count"
}
