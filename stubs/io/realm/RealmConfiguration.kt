// Stand-in for Realm (versions before 10 are not served by any registry): only the members this
// app calls.
package io.realm

import android.content.Context

class RealmConfiguration private constructor(val name: String) {

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var name = "default.realm"

        fun name(name: String): Builder {
            this.name = name
            return this
        }

        fun build(): RealmConfiguration = RealmConfiguration(name)
    }
}
