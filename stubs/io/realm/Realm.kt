// Stand-in for Realm (versions before 10 are not served by any registry): only the members this
// app calls. There is no storage engine behind it.
package io.realm

class Realm private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") config: RealmConfiguration): Realm = Realm()
    }
}
