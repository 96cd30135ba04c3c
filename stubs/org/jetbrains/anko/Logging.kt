// Stand-in for the Anko library (not served by any registry): only the members this app calls.
package org.jetbrains.anko

import android.util.Log

/**
 * Gives a class tagged logging through android.util.Log. The tag is the class's simple name,
 * cut to 23 characters, unless the class overrides [loggerTag].
 */
interface AnkoLogger {
    val loggerTag: String
        get() {
            val name = javaClass.simpleName.ifEmpty { javaClass.name.substringAfterLast('.') }
            return name.take(23)
        }
}

fun AnkoLogger.info(message: Any?) {
    Log.i(loggerTag, message.toString())
}

fun AnkoLogger.debug(message: Any?) {
    Log.d(loggerTag, message.toString())
}

fun AnkoLogger.error(message: Any?) {
    Log.e(loggerTag, message.toString())
}
