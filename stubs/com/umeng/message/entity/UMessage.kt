// Stand-in for the Umeng push SDK (not served by any registry): only the members this app calls.
package com.umeng.message.entity

/** A push message. The app reads nothing from it, so it carries nothing. */
class UMessage
