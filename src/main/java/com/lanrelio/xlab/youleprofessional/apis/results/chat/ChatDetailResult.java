/*
 * Pairs BaseResultEntity with one ChatDetailRetValue held in ret_values, exposed through a plain
 * getter and setter.
 */
package com.lanrelio.xlab.youleprofessional.apis.results.chat;

import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.ChatDetailRetValue;

public class ChatDetailResult extends BaseResultEntity {

    private ChatDetailRetValue ret_values;

    public ChatDetailRetValue getRet_values() {
        return ret_values;
    }

    /**
     * Keeps the reference passed in; passing null clears the payload.
     */
    public void setRet_values(ChatDetailRetValue ret_values) {
        this.ret_values = ret_values;
    }
}
