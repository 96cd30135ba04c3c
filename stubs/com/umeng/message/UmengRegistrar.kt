// Stand-in for the Umeng push SDK (not served by any registry): only the members this app calls.
package com.umeng.message

import android.content.Context
import java.util.UUID

/** The device's push registration id: generated once, then kept in SharedPreferences. */
object UmengRegistrar {
    private const val PREFS = "umeng_registrar"
    private const val KEY = "registration_id"

    @Volatile
    private var cached: String? = null

    /** The registration id; "" when no context is given and none has been read yet. */
    @JvmStatic
    @Synchronized
    fun getRegistrationId(context: Context?): String {
        cached?.let { return it }
        context ?: return ""
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val id = prefs.getString(KEY, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString(KEY, it).commit()
        }
        cached = id
        return id
    }
}
