/*
 * Declares an empty Realm-persisted model class with no fields.
 */
package com.lanrelio.xlab.youleprofessional.realmbeans

import io.realm.RealmObject

class UserAddress: RealmObject()
