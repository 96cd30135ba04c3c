// Stand-in for Koreference (not served by any registry): only the members this app calls.
package jp.takuji31.koreference

import android.content.Context
import android.content.SharedPreferences

/** A model whose delegated properties live in the SharedPreferences file [fileName]. */
open class KoreferenceModel(context: Context, fileName: String) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
