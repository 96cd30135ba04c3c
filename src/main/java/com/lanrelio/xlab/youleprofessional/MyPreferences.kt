/*
 * Persists one nullable user token string in a preferences store named "my_preferences" through
 * Koreference property delegation.
 */
package com.lanrelio.xlab.youleprofessional

import android.content.Context
import jp.takuji31.koreference.KoreferenceModel
import jp.takuji31.koreference.nullableStringPreference

class MyPreferences(context: Context) : KoreferenceModel(context, "my_preferences") {
    var userToken: String? by nullableStringPreference()
}
