/*
 * The theRestApi singleton extends theRestApi2 and overrides login and queryServiceDetailById only
 * to log "layered api" before delegating to the superclass. It inherits every other call as is.
 */
package com.lanrelio.xlab.youleprofessional

import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.LoginRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.QueryServiceDetailByIdRetValue

import org.jetbrains.anko.info

import rx.Observable

object theRestApi : theRestApi2() {
    override fun login(tel: String?, password: String?): Observable<LoginRetValue> {
        info("layered api")
        return super.login(tel, password)
    }

    override fun queryServiceDetailById(serviceId: Long?): Observable<QueryServiceDetailByIdRetValue> {
        info("layered api")
        return super.queryServiceDetailById(serviceId)
    }

}
