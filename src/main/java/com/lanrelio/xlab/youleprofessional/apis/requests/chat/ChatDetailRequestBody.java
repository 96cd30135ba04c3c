/*
 * Holds a chat id and a YLEnums.ChatType, written and read through plain accessors; both are
 * object types and stay null until set.
 */
package com.lanrelio.xlab.youleprofessional.apis.requests.chat;

import com.lanrelio.xlab.youleprofessional.apis.YLEnums;

public class ChatDetailRequestBody {

    private Long id;
    private YLEnums.ChatType type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public YLEnums.ChatType getType() {
        return type;
    }

    public void setType(YLEnums.ChatType type) {
        this.type = type;
    }
}
