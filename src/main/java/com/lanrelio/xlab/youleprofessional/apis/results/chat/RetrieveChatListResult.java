/*
 * Extends BaseResultEntity with a list of RetrieveChatListRetValue entries in ret_values.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.chat;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.RetrieveChatListRetValue;

import java.util.List;

public class RetrieveChatListResult extends BaseResultEntity {

    private List<RetrieveChatListRetValue> ret_values;

    /**
     * Hands back the list that was set, not a copy; it may be empty or null.
     */
    public List<RetrieveChatListRetValue> getRet_values() {
        return ret_values;
    }

    public void setRet_values(List<RetrieveChatListRetValue> ret_values) {
        this.ret_values = ret_values;
    }
}
