package com.lanrelio.xlab.youleprofessional.apis.datas.chat;

import com.lanrelio.xlab.youleprofessional.apis.YLEnums;

/**
 * One chat message. content is the text, or the URL of a picture or voice clip; remark holds a
 * voice clip's length in milliseconds.
 */
public class ChatDetailData {

    private YLEnums.ChatContentSource contentFrom;
    private YLEnums.ChatContentType contentType;
    private String content;
    private String remark;

    public YLEnums.ChatContentSource getContentFrom() {
        return contentFrom;
    }

    public YLEnums.ChatContentType getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }
}
