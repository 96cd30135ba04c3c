/*
 * Wraps a single QueryServiceDetailByIdBaseInfo object for a service detail response, storing and
 * returning it unchanged; it is null until set.
 */
package com.lanrelio.xlab.youleprofessional.apis.retvalues.service;

import com.lanrelio.xlab.youleprofessional.apis.datas.service.QueryServiceDetailByIdBaseInfo;

public class QueryServiceDetailByIdRetValue {

    private QueryServiceDetailByIdBaseInfo baseInfo;

    public QueryServiceDetailByIdBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(QueryServiceDetailByIdBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }
}
