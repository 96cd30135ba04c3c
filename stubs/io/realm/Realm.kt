// Stand-in for Realm (versions before 10 are not served by any registry): only the members this
// app calls. There is no storage engine behind it; a Realm only keeps its configuration.
package io.realm

class Realm private constructor(val configuration: RealmConfiguration) {
    companion object {
        @JvmStatic
        fun getInstance(config: RealmConfiguration): Realm = Realm(config)
    }
}
