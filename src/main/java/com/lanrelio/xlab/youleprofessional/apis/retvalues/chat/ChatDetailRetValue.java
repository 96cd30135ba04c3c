package com.lanrelio.xlab.youleprofessional.apis.retvalues.chat;

import com.lanrelio.xlab.youleprofessional.apis.datas.chat.ChatDetailData;

import java.util.List;

/**
 * The messages of one consultation, oldest first.
 */
public class ChatDetailRetValue {

    private List<ChatDetailData> list;

    public List<ChatDetailData> getList() {
        return list;
    }
}
