// Stand-in for Realm (versions before 10 are not served by any registry): only the members this
// app calls. The base class of the app's Realm model classes; it carries nothing.
package io.realm

abstract class RealmObject
