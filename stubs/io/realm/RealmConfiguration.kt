// Stand-in for Realm (versions before 10 are not served by any registry): only the members this
// app calls.
package io.realm

import android.content.Context

class RealmConfiguration private constructor() {

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        fun name(@Suppress("UNUSED_PARAMETER") name: String): Builder = this

        fun build(): RealmConfiguration = RealmConfiguration()
    }
}
