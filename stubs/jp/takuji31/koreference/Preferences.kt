// Stand-in for Koreference (not served by any registry): only the members this app calls.
package jp.takuji31.koreference

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A String? property kept in the model's SharedPreferences under the property's name. Reading a
 * missing key gives [default]; writing null removes the key. Writes are committed at once.
 */
fun nullableStringPreference(default: String? = null): ReadWriteProperty<KoreferenceModel, String?> =
        object : ReadWriteProperty<KoreferenceModel, String?> {
            override fun getValue(thisRef: KoreferenceModel, property: KProperty<*>): String? =
                    thisRef.sharedPreferences.getString(property.name, default)

            override fun setValue(thisRef: KoreferenceModel, property: KProperty<*>, value: String?) {
                val editor = thisRef.sharedPreferences.edit()
                if (value == null) editor.remove(property.name) else editor.putString(property.name, value)
                editor.commit()
            }
        }
