/*
 * Declares top-level signal ids, each obtained from theIdProvider.generateNewId() when the file's
 * properties are initialized, in declaration order.
 */
package com.lanrelio.xlab.youleprofessional

val SIGNAL_FETCH_ADDRESS    = theIdProvider.generateNewId()
val SIGNAL_VALIDATE_PROMO   = theIdProvider.generateNewId()
val SIGNAL_PICK_TIME        = theIdProvider.generateNewId()
val SIGNAL_PINGPP_PAY       = theIdProvider.generateNewId()
val SIGNAL_LOGIN_DELEGATE   = theIdProvider.generateNewId()
val SIGNAL_ADD_COMMENT      = theIdProvider.generateNewId()
val SIGNAL_PICK_A_IMAGE     = theIdProvider.generateNewId()
