/*
 * Extends BaseResultEntity with one ValidateCouponRetValue payload stored in ret_values.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.promo;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.promo.ValidateCouponRetValue;

public class ValidatePromoResult extends BaseResultEntity {

    private ValidateCouponRetValue ret_values;

    /**
     * Returns null until setRet_values stores a ValidateCouponRetValue.
     */
    public ValidateCouponRetValue getRet_values() {
        return ret_values;
    }

    public void setRet_values(ValidateCouponRetValue ret_values) {
        this.ret_values = ret_values;
    }
}
