/*
 * Extends BaseResultEntity with one UploadTestRetValue payload stored in ret_values.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.chat;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.UploadTestRetValue;

public class UploadTestResult extends BaseResultEntity {

    private UploadTestRetValue ret_values;

    public UploadTestRetValue getRet_values() {
        return ret_values;
    }

    /**
     * Stores the given reference, including null, and replaces any earlier payload.
     */
    public void setRet_values(UploadTestRetValue ret_values) {
        this.ret_values = ret_values;
    }
}
