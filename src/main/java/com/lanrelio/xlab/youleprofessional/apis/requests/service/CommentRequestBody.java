/*
 * Holds one service review: two integer scores, a message and an anonymity flag.
 */
package com.lanrelio.xlab.youleprofessional.apis.requests.service;

public class CommentRequestBody {

    private Integer serviceQu; // 服务质量
    private Integer serviceAtt; // 服务态度
    private String leaveWord; // 留言
    private Boolean anon; // 是否匿名

    /**
     * These setters take a primitive int, so a score is null only while its setter has never been
     * called.
     */
    public void setServiceQu(int serviceQu) {
        this.serviceQu = serviceQu;
    }

    public void setServiceAtt(int serviceAtt) {
        this.serviceAtt = serviceAtt;
    }

    public void setLeaveWord(String leaveWord) {
        this.leaveWord = leaveWord;
    }

    public void setAnon(Boolean anon) {
        this.anon = anon;
    }

    /**
     * Unboxes the stored Integer, so calling this before setServiceQu throws NullPointerException;
     * getServiceAtt works the same way with setServiceAtt.
     */
    public int getServiceQu() {
        return serviceQu;
    }

    public int getServiceAtt() {
        return serviceAtt;
    }

    public String getLeaveWord() {
        return leaveWord;
    }

    public Boolean getAnon() {
        return anon;
    }
}
