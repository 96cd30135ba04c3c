// Stand-in for the FishBun image picker (not served by any registry): only the members this app
// calls.
package com.sangcomz.fishbun

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.sangcomz.fishbun.define.Define

object FishBun {
    @JvmStatic
    fun with(context: Context?): AlbumBuilder = AlbumBuilder(context)
}

/** Settings for one start of [AlbumActivity]. */
class AlbumBuilder(private val context: Context?) {
    private var pickerCount = 1

    /** Accepted for the callers' sake: the plain album shows file names, no thumbnails. */
    fun setAlbumThumnaliSize(@Suppress("UNUSED_PARAMETER") size: Int): AlbumBuilder = this

    /** Accepted for the callers' sake: the plain album has no action bar to colour. */
    fun setActionBarColor(@Suppress("UNUSED_PARAMETER") actionBarColor: Int,
                          @Suppress("UNUSED_PARAMETER") statusBarColor: Int): AlbumBuilder = this

    /** At most [count] images can be picked. */
    fun setPickerCount(count: Int): AlbumBuilder {
        pickerCount = count
        return this
    }

    /** Accepted for the callers' sake: the plain album has no camera entry. */
    fun setCamera(@Suppress("UNUSED_PARAMETER") camera: Boolean): AlbumBuilder = this

    /**
     * Starts [AlbumActivity] for result with [Define.ALBUM_REQUEST_CODE] from the Activity behind
     * the context. Without such an Activity there is nobody to answer, and nothing starts.
     */
    fun startAlbum() {
        val activity = activityOf(context) ?: return
        val intent = Intent(activity, AlbumActivity::class.java)
                .putExtra(Define.INTENT_PICKER_COUNT, pickerCount)
        activity.startActivityForResult(intent, Define.ALBUM_REQUEST_CODE)
    }

    private fun activityOf(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
