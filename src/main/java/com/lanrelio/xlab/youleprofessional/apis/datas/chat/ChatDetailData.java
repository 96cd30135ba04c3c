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

    public void setContentFrom(YLEnums.ChatContentSource contentFrom) {
        this.contentFrom = contentFrom;
    }

    public void setContentType(YLEnums.ChatContentType contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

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
