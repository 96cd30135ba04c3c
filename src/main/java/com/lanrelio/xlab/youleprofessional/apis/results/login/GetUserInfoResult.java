/*
 * Adds one GetUserInfoRetValue payload, held in ret_values, to the fields inherited from
 * BaseResultEntity.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.login;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.GetUserInfoRetValue;

public class GetUserInfoResult extends BaseResultEntity {

    private GetUserInfoRetValue ret_values;

    public GetUserInfoRetValue getRet_values() {
        return ret_values;
    }

    /**
     * Overwrites the previous payload with the given reference; passing null empties it.
     */
    public void setRet_values(GetUserInfoRetValue ret_values) {
        this.ret_values = ret_values;
    }
}
